/*
 * Drives the photo screen opened from Add's button2. A cancelled camera result leaves the preview
 * empty, and saving then starts nothing. An accepted 64x48 bitmap in the "data" extra is shown,
 * then saved as garage.jpg in the images folder, and the screen returns to Add.
 */
package elio.proyecto.prueba1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import java.io.File;
import org.junit.Test;

public class AddImageTest extends AppTest {
    /**
     * Takes the screen's next started intent off its queue, so each call needs its own button2
     * click before it; with nothing started, the intent is null and reading its action fails.
     */
    static Intent camera(Activity a) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals("android.media.action.IMAGE_CAPTURE", intent.getAction());
        return intent;
    }

    @Test
    public void thePhotoIsTakenShownAndSaved() throws Exception {
        Add add = AddTest.open();
        click(add, R.id.button2);
        AddImage screen = follow(add, AddImage.class);
        ImageView preview = (ImageView) screen.findViewById(R.id.imageView1);

        // The capture intent the screen started is passed back, so the result is matched to that
        // request.
        shadowOf(screen).receiveResult(camera(screen), Activity.RESULT_CANCELED, new Intent());
        assertNull(preview.getDrawable());
        click(screen, R.id.button1);
        assertNull(shadowOf(screen).getNextStartedActivity());

        click(screen, R.id.button2);
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        shadowOf(screen).receiveResult(camera(screen), Activity.RESULT_OK, photo);
        assertNotNull(preview.getDrawable());

        click(screen, R.id.button1);
        Bitmap saved = BitmapFactory.decodeFile(new File(images(), "garage.jpg").getPath());
        // Only the width is checked: 64 shows the file keeps the size of the bitmap the camera
        // handed back.
        assertEquals(64, saved.getWidth());
        next(screen, Add.class);
    }
}
