/*
 * Covers Add, reached from the start screen's button2. Without a plan, Linearhide stays hidden,
 * button1 only toasts and button2 opens AddImage. With a plan and one row, the preview shows and
 * button1 opens PointsImage, while button2 only toasts. button3 asks first: the negative answer
 * keeps the folder and the row, and the positive one removes both and restarts Add.
 */
package elio.proyecto.prueba1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import org.junit.Test;

public class AddTest extends AppTest {
    /**
     * Shared with AddImageTest so both reach Add through the start screen, as a user does.
     */
    static Add open() throws Exception {
        return MainTest.open(R.id.button2, Add.class);
    }

    @Test
    public void withoutPlanOnlyThePhotoCanBeAdded() throws Exception {
        Add add = open();
        assertEquals(View.INVISIBLE, add.findViewById(R.id.Linearhide).getVisibility());
        click(add, R.id.button1);
        assertEquals(add.getString(R.string.ToImagen_no), toast());
        assertNull(shadowOf(add).getNextStartedActivity());
        click(add, R.id.button2);
        next(add, AddImage.class);
    }

    @Test
    public void withPlanItemsCanBeAddedAndThePlanDeleted() throws Exception {
        writePlan();
        addItem("Tornillo", 10, 2.5f, 100, 150);
        Add add = open();
        assertNotNull(((ImageView) add.findViewById(R.id.imagen_preliminar)).getDrawable());
        click(add, R.id.button1);
        next(add, PointsImage.class);
        // Once a plan exists the photo button no longer leads to AddImage; it toasts and starts
        // nothing.
        click(add, R.id.button2);
        assertEquals(add.getString(R.string.ToImagen_anadida), toast());
        assertNull(shadowOf(add).getNextStartedActivity());

        click(add, R.id.button3);
        // The dialog comes from this click; answer idles the looper first so it is the latest
        // dialog.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(images().exists());
        assertEquals("Tornillo 10 2.5 100 150;", items());

        click(add, R.id.button3);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(images().exists());
        assertEquals("", items());
        next(add, Add.class);
    }
}
