package elio.proyecto.prueba1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;

/**
 * Exports two rows. While a plain file holds the Item_Finder name, button1 toasts a
 * FileNotFoundException. Once it is removed, button2 copies the database to Item_Finder/Elementos
 * and toasts that path. button1 then writes data_base.txt.
 */
public class ImportExportTest extends AppTest {
    @Test
    public void bothButtonsWriteTheItems() throws Exception {
        addItem("tornillo", 10, 2.5f, 100, 150);
        addItem("clavo", 50, 0, 30, 40);
        writePlan();
        ImportExport screen = MainTest.open(R.id.button3, ImportExport.class);
        File folder = new File(Environment.getExternalStorageDirectory(), "Item_Finder");
        // A file with the folder's name makes writing inside it fail.
        assertTrue(folder.createNewFile());
        click(screen, R.id.button1);
        assertTrue(toast().startsWith("java.io.FileNotFoundException"));
        assertTrue(folder.delete());

        click(screen, R.id.button2);
        File copy = new File(folder, "Elementos");
        assertEquals(copy.toString(), toast());
        SQLiteDatabase db = SQLiteDatabase.openDatabase(copy.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor c = db.rawQuery("select nombre from elementos order by nombre", null);
        assertEquals(2, c.getCount());
        c.close();
        db.close();

        click(screen, R.id.button1);
        // Rows come in name order with two tabs between columns, after a header line; clavo's
        // price of 0 is written as "0".
        assertEquals("Nombre\t\tCantidad\t\tPrecio \nclavo\t\t50\t\t0\ntornillo\t\t10\t\t2.5\n",
                new String(Files.readAllBytes(new File(folder, "data_base.txt").toPath()), "UTF-8"));
    }
}
