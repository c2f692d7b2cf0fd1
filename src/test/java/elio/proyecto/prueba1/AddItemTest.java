/*
 * Checks AddItem's refusals with a point of 100,150 in the extras: an empty name is flagged first,
 * then an empty quantity, and with all fields filled it still stores nothing. fill rewrites all
 * three fields on each call.
 */
package elio.proyecto.prueba1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AddItemTest extends AppTest {
    static void fill(android.app.Activity form, String name, String qty, String price) {
        ((EditText) form.findViewById(R.id.Nombre)).setText(name);
        ((EditText) form.findViewById(R.id.Cantidad)).setText(qty);
        ((EditText) form.findViewById(R.id.Precio)).setText(price);
    }

    @Test
    public void missingDataIsRefusedAndNothingStored() {
        AddItem form = start(AddItem.class, new Intent(RuntimeEnvironment.getApplication(), AddItem.class)
                .putExtra("CordX", "100").putExtra("CordY", "150"));
        EditText name = (EditText) form.findViewById(R.id.Nombre), qty = (EditText) form.findViewById(R.id.Cantidad);
        click(form, R.id.button1);
        assertEquals(form.getString(R.string.TFalta_Nombre), name.getError().toString());
        fill(form, "Tornillo", "", "");
        click(form, R.id.button1);
        // The name error is gone once a name is given, so errors are set again on every click
        // rather than kept.
        assertNull(name.getError());
        assertEquals(form.getString(R.string.TFalta_Cantidad), qty.getError().toString());
        fill(form, "Tornillo", "10", "2.5");
        click(form, R.id.button1);
        // Here posicion is never clicked, unlike the saving path in PointsImageTest, and the form
        // answers with this toast, no row and no started screen.
        assertEquals(form.getString(R.string.ToPulse_en_imagen), toast());
        assertEquals("", items());
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
