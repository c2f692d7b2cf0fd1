/*
 * Reaches Confi through the start screen's second menu item. acercade opens Manual with the about
 * text, and reset asks first. Declining keeps the plan folder and the row and does not vibrate.
 * Confirming deletes both and vibrates for 1000 ms.
 */
package elio.proyecto.prueba1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Vibrator;
import android.widget.TextView;
import org.junit.Test;

public class ConfiTest extends AppTest {
    static Confi open() throws Exception {
        Activity main = MainTest.launch();
        // Menu index 1 opens Confi; index 0 opens Manual, as MainTest checks.
        shadowOf(main).clickMenuItem(1);
        return follow(main, Confi.class);
    }

    @Test
    public void aboutShowsTheAboutText() throws Exception {
        Confi confi = open();
        click(confi, R.id.acercade);
        Manual manual = follow(confi, Manual.class);
        assertTrue(((TextView) manual.findViewById(R.id.mostrar)).getText().toString().startsWith("GARAGE ITEMS 1.0\n"));
    }

    @Test
    public void resetDeletesThePlanAndItemsOnlyWhenConfirmed() throws Exception {
        writePlan();
        addItem("tornillo", 10, 2.5f, 100, 150);
        Confi confi = open();
        // The shadow vibrator records what was asked of it, so the test can tell that only the
        // confirmed reset vibrates.
        Vibrator vibrator = (Vibrator) confi.getSystemService(Context.VIBRATOR_SERVICE);
        click(confi, R.id.reset);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(images().exists());
        assertEquals("tornillo 10 2.5 100 150;", items());
        assertFalse(shadowOf(vibrator).isVibrating());

        click(confi, R.id.reset);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(images().exists());
        assertEquals("", items());
        assertEquals(1000, shadowOf(vibrator).getMilliseconds());
    }
}
