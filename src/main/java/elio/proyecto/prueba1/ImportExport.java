/*
 * Writes the item database out to external storage in the Item_Finder folder, in one of two forms
 * chosen by button. The text export reads every row through DBAdapter and writes name, quantity
 * and price as tab-separated lines to data_base.txt. The database export copies the raw database
 * file byte for byte to a file named Elementos. Both paths call crear_directorio first so the
 * folder exists. The action bar menu leads to the main screen, the settings screen or back.
 */
package elio.proyecto.prueba1;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.channels.FileChannel;

public class ImportExport extends SherlockActivity {

	/**
	 * Opened only for the text export and closed in its finally block, so no connection stays open
	 * between clicks.
	 */
	private DBAdapter dbHelper;
	public static final String PACKAGE_NAME = "elio.proyecto.prueba1";
	// Path on the SD card where database will be copied for import/export
	protected static final File DATABASE_DIRECTORY = new File(Environment
			.getExternalStorageDirectory(), "Item_Finder");
	// Name of this project's database:

	public static final String DATABASE_NAME = "MyDB1.db";
	/**
	 * Scratch fields filled from the current cursor row inside the export loop; after the loop
	 * they hold the last row's values.
	 */
	String Nombre,Cantidad,Precio,Posx,Posy;
	/**
	 * Reused three ways in turn: the path shown in the toast, the header line, then each data
	 * line.
	 */
	String str;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.importexport);
		// Shows the up arrow; pressing it arrives in MenuSelecciona as android.R.id.home and
		// finishes this screen.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true); 
		dbHelper = new DBAdapter(this);
		
		//EXPORTAR TEXTO
		Button ButtonExportText = (Button) findViewById(R.id.button1);
		ButtonExportText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				FileOutputStream fOut = null;
				// crear_directorio() runs first so the directory exists. Opening a file inside a
				// missing directory throws FileNotFoundException.
				File rutaGrabacion = new File(crear_directorio(),"data_base.txt");
				try {
					fOut = new FileOutputStream(rutaGrabacion);
				} catch (FileNotFoundException e) {
					// Nothing can be written: the exception is shown, as exportDB does.
					Toast.makeText(getBaseContext(), e.toString(), Toast.LENGTH_LONG).show();
					return;
				}
				OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);
				try {
					str = DATABASE_DIRECTORY + "/data_base.txt";
    				Toast.makeText(getBaseContext(), getString(R.string.ToRutaGraba1)+" " + str, Toast.LENGTH_LONG).show();
					Toast.makeText(getBaseContext(), getString(R.string.ToRutaGraba1)+" " + str, Toast.LENGTH_LONG).show();
					str = "Nombre\t\tCantidad\t\tPrecio \n";
					myOutWriter.write(str);
					// Flushing after each write pushes the buffered text to the file, so lines
					// written before a later IOException are kept.
					myOutWriter.flush();

					dbHelper.open();
					Cursor mCursor = dbHelper.getAllItems();
					// On an empty table moveToFirst leaves the cursor after the last row, so the
					// loop is skipped and the file holds only the header.
					mCursor.moveToFirst();
					while (mCursor.isAfterLast() == false) {
						// These names must match the columns of the cursor from getAllItems;
						// getColumnIndex gives -1 for an unknown name.
						Nombre = mCursor.getString(mCursor.getColumnIndex("nombre"));
						Cantidad = mCursor.getString(mCursor.getColumnIndex("cantidad"));
						Precio = mCursor.getString(mCursor.getColumnIndex("precio"));
						Posx = mCursor.getString(mCursor.getColumnIndex("posx"));
						Posy = mCursor.getString(mCursor.getColumnIndex("posy"));
						// Rows follow the header's layout: nombre "Llave", cantidad "2" and precio
						// "3.5" become "Llave\t\t2\t\t3.5\n".
						str = Nombre + "\t\t" + Cantidad + "\t\t" + Precio + "\n";
						myOutWriter.write(str);
						myOutWriter.flush();
						mCursor.moveToNext();
					}
					mCursor.close();
				} catch (IOException e) {e.printStackTrace();}
				finally {
					// After a failed write too, the database and the file are closed.
					dbHelper.close();
					try {myOutWriter.close();} catch (IOException e) {e.printStackTrace();}
				}
			}
		});

		//EXPORTAR BASE DE DATOS
		Button ButtonExport = (Button) findViewById(R.id.button2);
		ButtonExport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The folder must exist before exportDB opens its target file inside it.
				crear_directorio();
				exportDB();
			}
		});
	}


	// MENU DE ACCION
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		CrearMenu(menu);

		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		return MenuSelecciona(item);

	}

	private boolean MenuSelecciona(MenuItem item) {

		// Ids 0 and 1 are the ones CrearMenu assigns; android.R.id.home comes from the up arrow.
		switch (item.getItemId()) {
		case 0:

			Toast.makeText(this, R.string.ToPag_principal, Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(this, Main.class);
			// With CLEAR_TOP, if Main is already in the back stack, the activities above it, this
			// one included, are finished instead of another Main being stacked on top.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent); 
			return true;

		case 1:

			Toast.makeText(this, R.string.ToOpciones, Toast.LENGTH_SHORT).show();
			Intent inten = new Intent(this,Confi.class);
			startActivity(inten);
			return true;
		case android.R.id.home:
				
			Toast.makeText(this, R.string.ToAtras, Toast.LENGTH_SHORT).show();
			finish();
			return true;

		}

		// Unhandled items return false so the framework may process them further.
		return false;

	}

	private void CrearMenu(Menu menu) {

		// menu.add takes group, item id, order and title; the item id is what MenuSelecciona
		// switches on.
		MenuItem mnu1 = menu.add(0, 0, Menu.NONE, "Item 0");
		{
			mnu1.setIcon(R.drawable.home);
			mnu1.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		}
		MenuItem mnu2 = menu.add(0, 1, 1, "Item 1");
		{
			mnu2.setIcon(R.drawable.setting1);
			mnu2.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		}

	}

	/**
	 * mkdir creates only the last path element, so it fails if the storage root itself is missing.
	 * The toast appears only when the folder is newly made. The folder is returned either way, so
	 * a failed creation shows up later, when a file inside it is opened.
	 */
	public File crear_directorio() {

		if (!DATABASE_DIRECTORY.exists()) {
			if (DATABASE_DIRECTORY.mkdir()) {
				Toast.makeText(getBaseContext(),R.string.ToDirectorio_creado,Toast.LENGTH_SHORT).show();
			}
		}
		return DATABASE_DIRECTORY;
	}

	private void exportDB() {
		try {
			File sd = Environment.getExternalStorageDirectory();

			// When external storage is not writable, nothing is copied and no message is shown.
			if (sd.canWrite()) {
				// The file that DBAdapter opens, copied into the folder crear_directorio makes.
				File currentDB = getDatabasePath(DBAdapter.DATABASE_NAME);
				// The backup has a fixed name, so each export overwrites the previous one.
				File backupDB = new File(DATABASE_DIRECTORY, "Elementos");
				FileChannel src = new FileInputStream(currentDB).getChannel();
				FileChannel dst = null;
				try {
					dst = new FileOutputStream(backupDB).getChannel();
					// Copies from position 0 up to the source's full size in one call.
					dst.transferFrom(src, 0, src.size());
				} finally {
					// Both files are closed even when the copy fails; the failure is still toasted.
					src.close();
					if (dst != null) dst.close();
				}

				// Success is reported by showing the backup file's full path.
				Toast.makeText(getBaseContext(), backupDB.toString(),
						Toast.LENGTH_LONG).show();

			}
		} catch (Exception e) {

			// Any failure, such as a missing database file, is reported as the exception's text.
			Toast.makeText(getBaseContext(), e.toString(), Toast.LENGTH_LONG)
			.show();

		}
	}


}
