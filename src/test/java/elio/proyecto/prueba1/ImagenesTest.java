package elio.proyecto.prueba1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import org.junit.Test;

/**
 * Shows all items on the plan. A down touch toasts the name of the nearest stored item, and a down
 * in the corner closes the screen. With no rows, a corner down leaves it open; only an up in the
 * corner closes it.
 */
public class ImagenesTest extends AppTest {
    static Imagenes open() throws Exception {
        writePlan();
        return MainTest.open(R.id.button4, Imagenes.class);
    }

    @Test
    public void aTouchNamesTheNearestItemAndTheCornerCloses() throws Exception {
        addItem("clavo", 50, 0.1f, 30, 40);
        addItem("tornillo", 10, 2.5f, 100, 150);
        Imagenes screen = open();
        View overlay = PointsImageTest.overlay(screen);
        // 90,140 is about 14 from tornillo at 100,150 and far from clavo at 30,40; 35,45 is about
        // 7 from clavo, so each toast follows distance.
        touch(overlay, MotionEvent.ACTION_DOWN, 90, 140);
        assertEquals("tornillo", toast());
        touch(overlay, MotionEvent.ACTION_DOWN, 35, 45);
        assertEquals("clavo", toast());
        assertFalse(screen.isFinishing());
        touch(overlay, MotionEvent.ACTION_DOWN, 300, 460);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutItemsOnlyACornerReleaseCloses() throws Exception {
        Imagenes screen = open();
        View overlay = PointsImageTest.overlay(screen);
        touch(overlay, MotionEvent.ACTION_DOWN, 300, 460);
        // An up away from the corner does not close, so closing needs both the release and the
        // place.
        touch(overlay, MotionEvent.ACTION_UP, 100, 100);
        assertFalse(screen.isFinishing());
        touch(overlay, MotionEvent.ACTION_UP, 300, 460);
        assertTrue(screen.isFinishing());
    }
}
