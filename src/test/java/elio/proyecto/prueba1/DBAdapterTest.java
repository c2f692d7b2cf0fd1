/*
 * Uses DBAdapter without any screen. getAllItems lists rows in name order whatever the insert
 * order, and filtrar matches a substring anywhere in the name, treating empty or null as no
 * filter. Update and delete calls answer false when no row is touched.
 */
package elio.proyecto.prueba1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import org.junit.Test;

public class DBAdapterTest extends AppTest {
    static int count(Cursor c) {
        int n = c.getCount();
        c.close();
        return n;
    }

    @Test
    public void queriesFollowTheirRules() {
        addItem("tuerca", 20, 1f, 200, 250);
        long tornillo = addItem("tornillo", 10, 2.5f, 100, 150);
        addItem("clavo", 50, 0.1f, 30, 40);
        assertEquals("clavo 50 0.1 30 40;tornillo 10 2.5 100 150;tuerca 20 1 200 250;", items());
        DBAdapter db = db();
        // "rni" occurs only in "tornillo". The cursor is read without moving it, so filtrar is
        // expected to hand it back already on its first row.
        Cursor found = db.filtrar("rni");
        assertEquals(tornillo, found.getLong(0));
        assertEquals(1, count(found));
        assertEquals(3, count(db.filtrar("")));
        assertEquals(3, count(db.filtrar(null)));
        // An unknown id gives an empty cursor, not null.
        assertEquals(0, count(db.getItem(99)));
        db.close();
    }

    @Test
    public void changesToMissingRowsAnswerFalse() {
        DBAdapter db = db();
        // On an empty table deleteAllItem answers false; later, with one row, it answers true.
        assertFalse(db.deleteAllItem());
        assertFalse(db.updateItem(99, "x", 1, 0, 0, 0));
        assertFalse(db.deleteItem(99));
        long id = db.insertItem("clavo", 50, 0.1f, 30, 40);
        assertTrue(db.updateItem(id, "clavo", 5, 0.1f, 30, 40));
        assertTrue(db.deleteAllItem());
        db.close();
    }
}
