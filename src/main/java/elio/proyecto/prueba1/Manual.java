/*
 * Shows a bundled text resource chosen by the integer extra "key": 1 selects the manual in
 * Spanish, French or English by the device's default language, and 2 selects the about text. In
 * onCreate the chosen resource is read line by line into the TextView. The action bar menu leads
 * to the main screen, the settings or back.
 */
package elio.proyecto.prueba1;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;

	public class Manual  extends SherlockActivity{

		TextView mostrar;
		InputStreamReader isr;
		/**
		 * Copied from the launching intent's "key" extra; it must be 1 or 2, since no reader is
		 * opened for any other value.
		 */
		int valor =0;

		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.manual);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true); 
			mostrar = (TextView)findViewById(R.id.mostrar);
			
			// The intent must carry extras; getInt gives 0 when only the key is missing.
			valor = this.getIntent().getExtras().getInt("key");
			leerArchivo();

		}

		private void leerArchivo() {
			try {
				if (valor==1){
					// Only the language code counts, so any language other than es and fr falls
					// back to the English manual.
					if ( Locale.getDefault().getLanguage().equals("es") ) {
						isr = new InputStreamReader(this.getResources().openRawResource(R.raw.manual), "UTF-8");
					}else if ( Locale.getDefault().getLanguage().equals("fr") ){
						isr = new InputStreamReader(this.getResources().openRawResource(R.raw.manualfr), "UTF-8");
					}
					else{
						isr = new InputStreamReader(this.getResources().openRawResource(R.raw.manualen), "UTF-8");
					}
				}
				if (valor==2){
					// Read with the platform default charset, while the manuals name UTF-8.
					isr = new InputStreamReader(this.getResources().openRawResource(R.raw.acercade));
				}
				BufferedReader br = new BufferedReader(isr);
				StringBuilder texto = new StringBuilder();
				String linea;
				// readLine drops each line ending and "\n" is added back, so "a\r\nb" becomes
				// "a\nb\n".
				while ( (linea = br.readLine() ) != null ){ 
					texto.append(linea);
					texto.append("\n");
				}
				br.close();
				isr.close();
				mostrar.setText(texto.toString());	
			} catch (IOException e){
				e.printStackTrace();
			}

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

	}
