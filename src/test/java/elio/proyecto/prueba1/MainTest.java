/*
 * Starts the app through its launcher intent and checks the start screen's routes. Without a plan,
 * buttons 1, 3 and 4 toast that there is no image and start nothing, while button2 still opens
 * Add. With a plan they open ListaElemento, ImportExport and Imagenes. Menu item 0 opens Manual
 * with key 1, and item 1 opens Confi. open is the shared entry for the other tests: launch, press
 * a button, then start the screen the resulting intent names.
 */
package elio.proyecto.prueba1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MainTest extends AppTest {
    /** Starts the activity that the manifest's launcher intent resolves to. */
    static Activity launch() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first match is taken, so the package is expected to declare a single launcher
        // activity.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        // Loading the class by name keeps the test free of the start screen's class, and the
        // intent still carries ACTION_MAIN as on a real launch.
        Class<? extends Activity> screen = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, launcher).setup().get();
    }

    /** Starts the app and follows the start screen's button to its screen. */
    static <T extends Activity> T open(int button, Class<T> screen) throws Exception {
        Activity main = launch();
        click(main, button);
        return follow(main, screen);
    }

    @Test
    public void withoutPlanOnlyAddOpens() throws Exception {
        Activity main = launch();
        for (int button : new int[] {R.id.button1, R.id.button3, R.id.button4}) {
            // Clearing earlier toasts makes each round check its own button; a button that showed
            // none would give null.
            ShadowToast.reset();
            click(main, button);
            assertEquals(main.getString(R.string.ToImagen_no), toast());
            assertNull(shadowOf(main).getNextStartedActivity());
        }
        click(main, R.id.button2);
        next(main, Add.class);
    }

    @Test
    public void withPlanEveryScreenOpens() throws Exception {
        writePlan();
        Activity main = launch();
        click(main, R.id.button1);
        next(main, ListaElemento.class);
        click(main, R.id.button3);
        next(main, ImportExport.class);
        click(main, R.id.button4);
        next(main, Imagenes.class);
        shadowOf(main).clickMenuItem(0);
        // ManualTest starts Manual with the same key of 1.
        assertEquals(1, next(main, Manual.class).getIntExtra("key", 0));
        shadowOf(main).clickMenuItem(1);
        next(main, Confi.class);
    }
}
