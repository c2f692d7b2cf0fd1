/*
 * Opens EditarPuntosImagen for the only row through the list's Cambiar item. A corner tap saves
 * the last place touched outside the corner, starts ListaElemento and finishes the screen.
 * Touching the corner first keeps the stored 100,150.
 */
package elio.proyecto.prueba1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import org.junit.Test;

public class EditarPuntosImagenTest extends AppTest {
    static EditarPuntosImagen open() throws Exception {
        ListaElemento list = ListaElementoTest.open();
        ListaElementoTest.choose(list, 0, ListaElemento.Cambiar);
        return follow(list, EditarPuntosImagen.class);
    }

    @Test
    public void theCornerSavesTheLastTouchedPlace() throws Exception {
        addItem("tornillo", 10, 2.5f, 100, 150);
        EditarPuntosImagen screen = open();
        // A lone down at 200,250 is enough to set the place; no up follows it.
        touch(PointsImageTest.overlay(screen), MotionEvent.ACTION_DOWN, 200, 250);
        // 300,460 is the closing-corner point that every plan test uses on the test display.
        tap(PointsImageTest.overlay(screen), 300, 460);
        assertEquals("tornillo 10 2.5 200 250;", items());
        next(screen, ListaElemento.class);
        // Only one ListaElemento is started, so the two phases of the corner tap do not both
        // navigate.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aCornerTouchFirstKeepsTheOldPlace() throws Exception {
        addItem("tornillo", 10, 2.5f, 100, 150);
        EditarPuntosImagen screen = open();
        tap(PointsImageTest.overlay(screen), 300, 460);
        assertEquals("tornillo 10 2.5 100 150;", items());
        next(screen, ListaElemento.class);
    }
}
