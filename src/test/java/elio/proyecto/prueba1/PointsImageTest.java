/*
 * Follows the new-item path. Add's button1 opens PointsImage, a tap at 100,150 marks the place,
 * and a corner down then up sends that point to AddItem as strings. Saving with posicion clicked
 * stores the row with price 0 and returns to Add. overlay is shared by every plan test.
 */
package elio.proyecto.prueba1;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import org.junit.Test;

public class PointsImageTest extends AppTest {
    /** The touch overlay that the plan screens add last to dibujito. */
    static View overlay(android.app.Activity a) {
        ViewGroup plan = a.findViewById(R.id.dibujito);
        // PointsImage adds its Lienzo to dibujito after the layout's own children, so the last
        // child is the touch overlay.
        return plan.getChildAt(plan.getChildCount() - 1);
    }

    @Test
    public void thePickedPlaceIsStoredWithTheNewItem() throws Exception {
        writePlan();
        Add add = AddTest.open();
        click(add, R.id.button1);
        PointsImage points = follow(add, PointsImage.class);
        tap(overlay(points), 100, 150);
        // A corner touch never becomes the place, so 100,150 from the earlier tap is what gets
        // sent; only this up starts AddItem.
        touch(overlay(points), MotionEvent.ACTION_DOWN, 300, 460);
        touch(overlay(points), MotionEvent.ACTION_UP, 300, 460);
        Intent intent = next(points, AddItem.class);
        assertEquals("100", intent.getStringExtra("CordX"));
        assertEquals("150", intent.getStringExtra("CordY"));

        AddItem form = start(AddItem.class, intent);
        // AddItemTest shows that without this click the form refuses to save.
        click(form, R.id.posicion);
        AddItemTest.fill(form, "Tornillo", "10", "");
        click(form, R.id.button1);
        assertEquals("Tornillo 10 0 100 150;", items());
        next(form, Add.class);
    }
}
