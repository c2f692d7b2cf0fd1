/*
 * Drives ListaElemento from the start screen's button1, with a plan written first. Rows are listed
 * by name, with the row id as item id. The filter box narrows them in the background. An empty
 * table hides the filter and shows the empty text. The context menu opens Editar_elemento or
 * EditarPuntosImagen with the row id, deletes one row, or deletes all after confirmation. Each
 * deletion finishes the screen and starts a fresh ListaElemento. choose and list are shared with
 * the other tests that start from the list.
 */
package elio.proyecto.prueba1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import java.util.Set;
import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

public class ListaElementoTest extends AppTest {
    static ListaElemento open() throws Exception {
        // The start screen opens the list only when the plan exists, as MainTest shows.
        writePlan();
        return MainTest.open(R.id.button1, ListaElemento.class);
    }

    static ListView list(Activity a) { return (ListView) a.findViewById(R.id.listView1); }

    /** Long-presses row position, then picks the context menu item. */
    static void choose(ListaElemento screen, int position, int item) {
        ListView list = list(screen);
        // The long-press listener is called directly with a null view; the
        // contextMenuEditsMovesAndDeletes checks show the next menu choice acts on this row's id.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, list.getItemIdAtPosition(position));
        // The menu item carries ListaElemento's own constants, so it matches the ids the screen
        // switches on.
        screen.onContextItemSelected(new RoboMenuItem(item));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String rows(ListView list) {
        StringBuilder s = new StringBuilder();
        // Item ids are row ids, so the string lists rows in display order. If clavo, tornillo,
        // tuerca and motor got ids 1 to 4, name order gives "1 4 2 3 ".
        for (int i = 0; i < list.getCount(); i++) s.append(list.getItemIdAtPosition(i)).append(' ');
        return s.toString();
    }

    @Test
    public void itemsShowInNameOrderAndFilterByName() throws Exception {
        long clavo = addItem("clavo", 50, 0.1f, 30, 40), tornillo = addItem("tornillo", 10, 2.5f, 100, 150);
        long tuerca = addItem("tuerca", 20, 1f, 200, 250), motor = addItem("motor", 1, 80f, 60, 70);
        ListaElemento screen = open();
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.lista_vacia).getVisibility());
        ListView list = list(screen);
        assertEquals(clavo + " " + motor + " " + tornillo + " " + tuerca + " ", rows(list));
        // Position 2 in name order is tornillo; its row view shows quantity and price as plain
        // text.
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("tornillo", ((TextView) row.findViewById(R.id.listNombre)).getText().toString());
        assertEquals("10", ((TextView) row.findViewById(R.id.listCantidad)).getText().toString());
        assertEquals("2.5", ((TextView) row.findViewById(R.id.listPrecio)).getText().toString());

        ((EditText) screen.findViewById(R.id.filterText)).setText("tor");
        // The filter runs off the main thread, so the loop sleeps and idles until the count
        // changes, giving up after 200 rounds of 10 ms.
        for (int i = 0; i < 200 && list.getCount() == 4; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, list.getCount());
        // "tor" also occurs inside "motor", so two rows remain. Their ids are compared as a set
        // because the filtered order is not checked.
        assertEquals(Set.of(motor, tornillo), Set.of(list.getItemIdAtPosition(0), list.getItemIdAtPosition(1)));
    }

    @Test
    public void withoutItemsTheEmptyTextShows() throws Exception {
        ListaElemento screen = open();
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.filterText).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lista_vacia).getVisibility());
    }

    @Test
    public void contextMenuEditsMovesAndDeletes() throws Exception {
        long clavo = addItem("clavo", 50, 0.1f, 30, 40), tornillo = addItem("tornillo", 10, 2.5f, 100, 150);
        ListaElemento screen = open();
        choose(screen, 1, ListaElemento.Editar);
        assertEquals(tornillo, next(screen, Editar_elemento.class).getLongExtra("id", 0));
        choose(screen, 0, ListaElemento.Cambiar);
        assertEquals(clavo, next(screen, EditarPuntosImagen.class).getLongExtra("id", 0));
        choose(screen, 0, ListaElemento.Borrar);
        assertEquals("tornillo 10 2.5 100 150;", items());
        // A single delete finishes the screen and starts a new ListaElemento, which follow opens
        // for the next step.
        assertTrue(screen.isFinishing());
        screen = follow(screen, ListaElemento.class);

        choose(screen, 0, ListaElemento.BorrarTodo);
        // Unlike a single delete, deleting all waits for a confirmation.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("", items());
        assertTrue(screen.isFinishing());
        next(screen, ListaElemento.class);
    }
}
