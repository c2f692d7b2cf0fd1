/*
 * Gives every screen test the same tools: the images folder with a small JPEG plan in it, direct
 * inserts and a text dump of the items through DBAdapter, and starting screens through
 * Robolectric. Tests move between screens by following the intents a screen started. Each next
 * call consumes one of those intents. click and answer idle the main looper after acting, so
 * toasts and dialogs exist before the next assertion.
 */
package elio.proyecto.prueba1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Shared steps of the screen tests: the plan image, stored items, starting and following screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * The same folder PointsImage reads garage.jpg from, so a plan written here is what the
     * screens decode.
     */
    static File images() { return new File(Environment.getExternalStorageDirectory(), ".Item_Finder_Images"); }

    /**
     * The folder is made first because FileOutputStream does not create missing folders.
     * PointsImage scales whatever it decodes to the screen size, so a 40x30 image is enough.
     */
    static void writePlan() throws Exception {
        images().mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(images(), "garage.jpg"))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * Each call opens a new adapter that the caller must close.
     */
    static DBAdapter db() { return new DBAdapter(RuntimeEnvironment.getApplication()).open(); }

    /**
     * Opens and closes its own adapter, so rows can be stored before a screen starts and read by
     * it; the returned id is what list tests compare against.
     */
    static long addItem(String name, int qty, float price, float x, float y) {
        DBAdapter db = db();
        long id = db.insertItem(name, qty, price, x, y);
        db.close();
        return id;
    }

    /** Each row as "nombre cantidad precio posx posy", in name order. */
    static String items() {
        DBAdapter db = db();
        Cursor c = db.getAllItems();
        StringBuilder s = new StringBuilder();
        // Columns 1 to 5 come back as strings: a row stored as tornillo, 10, 2.5f, 100, 150 reads
        // "tornillo 10 2.5 100 150;", and an empty table gives "".
        while (c.moveToNext())
            s.append(c.getString(1)).append(' ').append(c.getString(2)).append(' ').append(c.getString(3))
                    .append(' ').append(c.getString(4)).append(' ').append(c.getString(5)).append(';');
        c.close();
        db.close();
        return s.toString();
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup runs the activity through create, start and resume, so its views exist when the
        // test looks them up.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** The intent that from started next, checked to go to screen. */
    static Intent next(Activity from, Class<?> screen) {
        // Consumes the intent, so a later call sees the following one; if nothing was started the
        // intent is null and the check fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts screen with the intent that from sent it. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // The new screen gets the very intent the source built, extras included.
        return start(screen, next(from, screen));
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling runs whatever the click posted before the test looks for toasts or dialogs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        // Null when no toast has been shown since the last reset.
        return text == null ? null : text.toString();
    }

    static void touch(View v, int action, float x, float y) {
        // Times and meta state are 0; the screens' onTouch reads only the action and the position.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** Touches down and up at one point. */
    static void tap(View v, float x, float y) {
        // Both phases hit the same point; PointsImage starts AddItem only on the up, while
        // Imagen_elemento reacts to either.
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_UP, x, y);
    }

    static void answer(int button) {
        // Idles first so the dialog opened by the previous click exists, then again so the
        // button's handler has run.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
