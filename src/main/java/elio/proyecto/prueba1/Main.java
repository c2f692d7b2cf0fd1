/*
 * Home screen of the app. On creation it tries once to load garage.jpg from a hidden folder on
 * external storage, and the result acts as a gate. The item list, import/export and images buttons
 * open their screens only when that image was loaded; otherwise each shows a long toast with an
 * info icon beside the message. The add button always opens the Add screen. The action bar menu
 * opens the manual or the settings.
 */
package elio.proyecto.prueba1;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

public class Main extends SherlockActivity {

	/**
	 * Null when the image file is absent or cannot be decoded. It is only checked for null, and it
	 * is not reloaded when the user returns to this screen.
	 */
	Bitmap bMap;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		String root = Environment.getExternalStorageDirectory().toString();
		// decodeFile returns null instead of throwing when the file is missing, which leaves bMap
		// null and the gated buttons blocked.
		bMap = BitmapFactory.decodeFile(root+"/.Item_Finder_Images/garage.jpg");

		//Activar boton de acceso a lista de articulos
		Button ButtonSearch = (Button) findViewById(R.id.button1);
		ButtonSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The warning toast takes its standard view and places it after an info icon in a
				// horizontal layout, so the icon sits left of the text.
				if (bMap==null){
					Toast toast = Toast.makeText(getApplicationContext(),R.string.ToImagen_no, Toast.LENGTH_LONG);
					View toastView = toast.getView();
					LinearLayout toastLayout = new LinearLayout(getApplicationContext());
					toastLayout.setOrientation(LinearLayout.HORIZONTAL);
					ImageView image = new ImageView(getApplicationContext());
					image.setImageResource(android.R.drawable.ic_menu_info_details);
					toastLayout.addView(image);
					toastLayout.addView(toastView);
					toast.setView(toastLayout);
					toast.show();
				}
				else{
					Intent inten = new Intent(Main.this,ListaElemento.class);
					startActivity(inten);
				}
			}
		});

		//Activar boton de acceso a añadir articulos
		Button ButtonAdd = (Button) findViewById(R.id.button2);
		ButtonAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {				
				// Adding items needs no image, so this button has no check.
				Intent inten = new Intent(Main.this,Add.class);
				startActivity(inten);				
			}
		});



		//Activar boton importar/exportar (backup)
		Button ButtonImportExport = (Button) findViewById(R.id.button3);
		ButtonImportExport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same image check and warning toast as the list button.
				if (bMap==null){
					Toast toast = Toast.makeText(getApplicationContext(),R.string.ToImagen_no, Toast.LENGTH_LONG);
					View toastView = toast.getView();
					LinearLayout toastLayout = new LinearLayout(getApplicationContext());
					toastLayout.setOrientation(LinearLayout.HORIZONTAL);
					ImageView image = new ImageView(getApplicationContext());
					image.setImageResource(android.R.drawable.ic_menu_info_details);
					toastLayout.addView(image);
					toastLayout.addView(toastView);
					toast.setView(toastLayout);
					toast.show();
				}
				else {
					Intent inten = new Intent(Main.this,ImportExport.class);
					startActivity(inten);
				}
			}
		});


		//Activar boton de acceso a imagenes
		Button ButtonImagenes = (Button) findViewById(R.id.button4);
		ButtonImagenes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same image check and warning toast as the list button.
				if (bMap==null){
					Toast toast = Toast.makeText(getApplicationContext(),R.string.ToImagen_no, Toast.LENGTH_LONG);
					View toastView = toast.getView();
					LinearLayout toastLayout = new LinearLayout(getApplicationContext());
					toastLayout.setOrientation(LinearLayout.HORIZONTAL);
					ImageView image = new ImageView(getApplicationContext());
					image.setImageResource(android.R.drawable.ic_menu_info_details);
					toastLayout.addView(image);
					toastLayout.addView(toastView);
					toast.setView(toastLayout);
					toast.show();
				}
				else{
					Intent inten1 = new Intent(Main.this,Imagenes.class);
					startActivity(inten1);
				}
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

		switch (item.getItemId()) {
		// Ids 0 and 1 are the ones CrearMenu assigns.
		case 0:

			Toast.makeText(this, R.string.ToManual, Toast.LENGTH_SHORT).show();

			Intent i = new Intent();
			i.setClass(this, Manual.class);
			// Key 1 makes Manual show the manual in the device language; 2 would show the about
			// text.
			i.putExtra("key", 1);
			startActivity(i);
			return true;

		case 1:

			Toast.makeText(this, R.string.ToOpciones, Toast.LENGTH_SHORT).show();
			Intent inten = new Intent(this,Confi.class);
			startActivity(inten);
			return true;
		}

		return false;

	}

	private void CrearMenu(Menu menu) {

		MenuItem mnu1 = menu.add(0, 0, Menu.NONE, "Item 0");
		{
			// Item 0 opens the manual here, not the main screen as on the other screens.
			mnu1.setIcon(R.drawable.manual);
			mnu1.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		}
		MenuItem mnu2 = menu.add(0, 1, 1, "Item 1");
		{
			mnu2.setIcon(R.drawable.setting1);
			mnu2.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		}

	}

}
