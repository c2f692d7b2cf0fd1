/*
 * Shows every stored item in a list with name, quantity and price, bound to a DBAdapter cursor
 * through a SimpleCursorAdapter. Typing in the filter box narrows the list by re-querying through
 * dbHelper.filtrar. A tap opens Imagen_elemento with the item's stored coordinates. A long press
 * records the row's id, and the context menu then acts on that id: edit data, change position,
 * delete the item, or delete everything after a confirmation dialog. Deletions restart this screen
 * so the list is read again. The database is opened in onCreate and closed in onDestroy because
 * the adapter's cursor needs it open.
 */
package elio.proyecto.prueba1;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.widget.SimpleCursorAdapter;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;

public class ListaElemento extends SherlockActivity {

	/**
	 * Context menu item ids; applyMenuChoice tells them apart, so they only need to differ from
	 * one another.
	 */
	public static  final int BorrarTodo = Menu.FIRST + 5; 
	public static final int Editar = Menu.FIRST + 1; 
	public static final int Borrar = Menu.FIRST + 2; 
	public static final int Cambiar = Menu.FIRST + 3;
	/**
	 * Name of the row last long-pressed, set by the long-click listener before the context menu
	 * opens.
	 */
	String Nombre_elegido = null;
	/**
	 * Database id of the row last tapped or long-pressed, used by the Editar, Borrar and Cambiar
	 * actions; -1 until a row is chosen.
	 */
	long id_elegido = -1;
	boolean borrar=false;

	private SimpleCursorAdapter dataAdapter;
	private DBAdapter dbHelper;

	ListView listView1;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.texto);
		ActionBar actionbar=getSupportActionBar();
		actionbar.setDisplayHomeAsUpEnabled(true); 

		dbHelper = new DBAdapter(this);
		// Stays open for the life of the screen because the adapter keeps reading rows from the
		// cursor while the list scrolls.
		dbHelper.open();

		Cursor cursor = dbHelper.getAllItems();
		TextView lista_vacia=(TextView)findViewById(R.id.lista_vacia);
		EditText filter_text=(EditText)findViewById(R.id.filterText);
		int num=cursor.getCount();	
		// An INVISIBLE view still takes up layout space. With items, the empty-list message is
		// hidden; with none, the filter box is hidden.
		if (num!=0){lista_vacia.setVisibility(View.INVISIBLE); }
		else {filter_text.setVisibility(View.INVISIBLE); }

		// Keeps the soft keyboard closed on entry, even though the filter box can take focus.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// Source columns map by position to the views in to: nombre to listNombre, cantidad to
		// listCantidad, precio to listPrecio.
		String[] columns = new String[] {
				"nombre",
				"cantidad",
				"precio",
		};

		int[] to = new int[] {
				R.id.listNombre,
				R.id.listCantidad,
				R.id.listPrecio
		};

		// Flag 0 turns off automatic requery. A CursorAdapter needs an _id column in the cursor,
		// and that value is the id passed to the click listeners below.
		dataAdapter = new SimpleCursorAdapter(

				this,R.layout.estruc,cursor,columns,to,0);

		listView1 = (ListView) findViewById(R.id.listView1);
		listView1.setAdapter(dataAdapter);
		registerForContextMenu(listView1);

		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> listView, View view,int position, long id) {

				// For a cursor adapter the item is the shared cursor, already moved to the clicked
				// row.
				Cursor cursor = (Cursor)listView.getItemAtPosition(position);
				String positionx = cursor.getString(cursor.getColumnIndexOrThrow("posx"));
				String positiony = cursor.getString(cursor.getColumnIndexOrThrow("posy"));
				id_elegido = id;
				Intent actividad = new Intent(ListaElemento.this, Imagen_elemento.class);
				// Coordinates are passed as the strings read from the posx and posy columns.
				actividad.putExtra("CordX", positionx);
				actividad.putExtra("CordY", positiony);
				startActivity(actividad);

			}
		});
		listView1.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {  
			public boolean onItemLongClick(AdapterView<?> listView, View view, int position, long id) {

				Cursor cursor = (Cursor)listView.getItemAtPosition(position);
				Nombre_elegido= cursor.getString(cursor.getColumnIndexOrThrow("nombre"));
				id_elegido = id;	
				// Returning false leaves the long press unconsumed, so the context menu registered
				// on the list still opens.
				return false;
			}
		});


		EditText myFilter = (EditText) findViewById(R.id.filterText);
		myFilter.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {}

			public void beforeTextChanged(CharSequence s, int start, 
					int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, 
					int before, int count) {
				// Each change filters again; the filter runs runQuery off the main thread, then
				// swaps in the new cursor and closes the old one.
				dataAdapter.getFilter().filter(s.toString());
			}
		});

		dataAdapter.setFilterQueryProvider(new FilterQueryProvider() {
			public Cursor runQuery(CharSequence constraint) {
				return dbHelper.filtrar(constraint.toString());
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The list's cursor and database, open while the screen lives, are released here.
		dataAdapter.changeCursor(null);
		dbHelper.close();
	}

	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		populateMenu(menu);
		menu.setHeaderTitle(R.string.que);

	}

	private void populateMenu(ContextMenu menu) {
		menu.add(0, Cambiar, 0, R.string.Cambiar_pos);   
		menu.add(0, Editar, 0, R.string.Editar_datos);
		menu.add(0, Borrar, 0, R.string.Borrar_elem);
		menu.add(0, BorrarTodo, 0,  R.string.Borrar_todo);

	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
        // Items this screen does not handle fall through to the default handling.
        return applyMenuChoice(item) ||
                super.onContextItemSelected(item);
    }

    private boolean applyMenuChoice(MenuItem item) {
        switch (item.getItemId()) {
		case Editar:

			Intent i = new Intent();
			i.setClass(this, Editar_elemento.class);
			i.putExtra("id", id_elegido);
			startActivity(i);
            return true;

		case Borrar:

			dbHelper.open();
			Toast.makeText(getApplicationContext(), R.string.ToBorrad, Toast.LENGTH_SHORT).show();
			dbHelper.deleteItem(id_elegido);
			dbHelper.close();                                                
			Vibrator vib2 = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			// Vibrates for 1000 milliseconds as feedback, which needs the VIBRATE permission.
			vib2.vibrate(1000);
			// Opens a fresh ListaElemento so the list is read again without the deleted row. This
			// screen, whose database is now closed, finishes so that no one comes back to it.
			Intent inten1 = new Intent(this,ListaElemento.class);
			startActivity(inten1);
			finish();
			
            return true;
		case Cambiar:

			Intent int1 = new Intent();
			int1.setClass(this, EditarPuntosImagen.class);
			int1.putExtra("id", id_elegido);
			startActivity(int1);
            return true;
		case BorrarTodo:

			// The first call builds the dialog through onCreateDialog with id 0; later calls reuse
			// the same dialog.
			showDialog(0);

            return true;
   
		}
    
        return false;
    }

	/**
	 * Returns null for any id other than 0, so only the delete-all confirmation can be shown.
	 */
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 0:
			dialog = crearDialogoConfirmacion();

			break;

		default:
			break;
		}

		return dialog;
	}

	private Dialog crearDialogoConfirmacion() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.Borrar_todos_datos);
		builder.setMessage(R.string.Confirmar_borrado);

		builder.setPositiveButton(R.string.BAceptar,
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {

				dbHelper.open();
				// Deletes every row; the restarted screen then shows the empty-list message in
				// place of the filter box.
				dbHelper.deleteAllItem();
				dbHelper.close();
				Vibrator vib2 = (Vibrator) getSystemService(VIBRATOR_SERVICE);
				vib2.vibrate(1000);
				// Same restart as the single delete: a new instance reloads the list and this one
				// finishes.
				Intent inten1 = new Intent(ListaElemento.this,ListaElemento.class);
				startActivity(inten1);
				dialog.cancel();
				finish();

			}
		});
		builder.setNegativeButton(R.string.BCancelar,
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// Cancel only closes the dialog; nothing is deleted.
				dialog.cancel();
			}
		});

		return builder.create();
	}

	// MENU DE ACCION
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		CrearMenu(menu);

		return true;
	}

	/**
	 * Fully qualified because android.view.MenuItem is imported for the context menu; ids 0 and 1
	 * come from CrearMenu.
	 */
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		return MenuSelecciona(item);

	}

	private boolean MenuSelecciona(com.actionbarsherlock.view.MenuItem item) {

		switch (item.getItemId()) {
		case 0:

			Toast.makeText(this, R.string.ToPag_principal, Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(this, Main.class);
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

		return false;

	}

	private void CrearMenu(Menu menu) {

		// These options menu ids 0 and 1 live in a separate menu from the context menu ids above,
		// so the two sets never meet in one switch.
		com.actionbarsherlock.view.MenuItem mnu1 = menu.add(0, 0, Menu.NONE, "Item 0");
		{
			mnu1.setIcon(R.drawable.home);
			mnu1.setShowAsAction(com.actionbarsherlock.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
		}
		com.actionbarsherlock.view.MenuItem mnu2 = menu.add(0, 1, 1, "Item 1");
		{
			mnu2.setIcon(R.drawable.setting1);
			mnu2.setShowAsAction(com.actionbarsherlock.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
		}

	}
}
