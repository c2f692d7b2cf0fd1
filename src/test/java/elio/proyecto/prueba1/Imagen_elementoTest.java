package elio.proyecto.prueba1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import org.junit.Test;

/**
 * Clicking position 1 in name order picks tornillo and opens Imagen_elemento with its place as the
 * strings "100" and "150". Drawing the overlay shows the red ring only there. A tap away from the
 * corner leaves the screen open, and a corner tap finishes it.
 */
public class Imagen_elementoTest extends AppTest {
    @Test
    public void theTappedItemIsMarkedOnThePlan() throws Exception {
        addItem("clavo", 50, 0.1f, 30, 40);
        addItem("tornillo", 10, 2.5f, 100, 150);
        ListaElemento list = ListaElementoTest.open();
        ListView rows = ListaElementoTest.list(list);
        rows.performItemClick(null, 1, rows.getItemIdAtPosition(1));
        Intent intent = next(list, Imagen_elemento.class);
        assertEquals("100", intent.getStringExtra("CordX"));
        assertEquals("150", intent.getStringExtra("CordY"));

        Imagen_elemento screen = start(Imagen_elemento.class, intent);
        View overlay = PointsImageTest.overlay(screen);
        Bitmap drawn = Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), Bitmap.Config.ARGB_8888);
        overlay.draw(new Canvas(drawn));
        // The ring has radius 5, so 105,150 lies on its right edge; clavo's place at 35,40 stays
        // transparent because only the chosen item is drawn.
        assertEquals(Color.RED, drawn.getPixel(105, 150));
        assertEquals(0, drawn.getPixel(35, 40));
        // Imagen_elemento.onTouch ignores the action, so the down of a corner tap already closes
        // it.
        tap(overlay, 100, 100);
        assertFalse(screen.isFinishing());
        tap(overlay, 300, 460);
        assertTrue(screen.isFinishing());
    }
}
