/*
 * Edits the only row through the list's Editar item. The form opens filled from the row. An empty
 * name, then an empty quantity, is flagged without changing the row or leaving. A valid save keeps
 * the 100,150 place and returns to ListaElemento.
 */
package elio.proyecto.prueba1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import org.junit.Test;

public class Editar_elementoTest extends AppTest {
    @Test
    public void theRowIsEditedAndKeepsItsPlace() throws Exception {
        addItem("tornillo", 10, 2.5f, 100, 150);
        ListaElemento list = ListaElementoTest.open();
        ListaElementoTest.choose(list, 0, ListaElemento.Editar);
        Editar_elemento form = follow(list, Editar_elemento.class);
        EditText name = (EditText) form.findViewById(R.id.Nombre_editar);
        EditText qty = (EditText) form.findViewById(R.id.Cantidad_editar);
        EditText price = (EditText) form.findViewById(R.id.Precio_editar);
        assertEquals("tornillo 10 2.5", name.getText() + " " + qty.getText() + " " + price.getText());

        name.setText("");
        click(form, R.id.boton_editar);
        assertEquals(form.getString(R.string.TFalta_Nombre), name.getError().toString());
        name.setText("tuerca");
        qty.setText("");
        click(form, R.id.boton_editar);
        assertEquals(form.getString(R.string.TFalta_Cantidad), qty.getError().toString());
        // Neither refused save changed the stored row.
        assertEquals("tornillo 10 2.5 100 150;", items());
        assertNull(shadowOf(form).getNextStartedActivity());

        qty.setText("20");
        // A price of a single space is saved as 0 rather than refused, giving "tuerca 20 0 100
        // 150;".
        price.setText(" ");
        click(form, R.id.boton_editar);
        assertEquals("tuerca 20 0 100 150;", items());
        next(form, ListaElemento.class);
    }
}
