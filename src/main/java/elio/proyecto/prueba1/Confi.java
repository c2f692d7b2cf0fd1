/*
 * Settings screen with two actions. The about button opens Manual with the int 2 stored under
 * "key". The reset button shows confirmation dialog 1; accepting it deletes the image folder,
 * empties the item table through DBAdapter and vibrates for one second. The menu matches the other
 * screens, but its settings item only shows a toast here.
 */
package elio.proyecto.prueba1;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.io.File;

public class Confi extends SherlockActivity {
	
	/**
	 * Used only by the reset confirmation.
	 */
	private DBAdapter dbHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config);
        
        dbHelper = new DBAdapter(this);
 
        //Para poner el botón de Atrás en la ActionBar
		ActionBar actionbar = getSupportActionBar();
		actionbar.setDisplayHomeAsUpEnabled(true);
		

        //boton acerca de
		final Button ButtonAcercade = (Button) findViewById(R.id.acercade);
		ButtonAcercade.setOnClickListener(new Button.OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent();
                intent.setClass(Confi.this, Manual.class );
                // The int extra under "key" is the only data passed to Manual from this button.
                intent.putExtra( "key", 2 );
                startActivity( intent );
        	}
        });
            
        //PARA EL BOTÖN DE RESET
        final Button ButtonReset = (Button) findViewById(R.id.reset);
		ButtonReset.setOnClickListener(new Button.OnClickListener() {

			public void onClick(View v) {
				// Id 1 is the only id that onCreateDialog handles here; the dialog is built on
				// first use and reused after that.
				showDialog(1);
        	}
        });
}	
    //Creación de la ActionBar
	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		super.onCreateOptionsMenu(menu);
		//Para mostrar el menu de OPCIÓN
		CrearMenu(menu);
        
        return true;
	}
	
	
	@Override
    protected Dialog onCreateDialog(int id) {
		
        Dialog dialogoPersonalizado = null;
        switch(id){
            case 1:
            	dialogoPersonalizado = crearDialogoConfirmacion();
            break;

            default:
            break;
        }
        
        return dialogoPersonalizado;

    }
	
	/* Este método se llama cuando
	 * se selecciona uno de los objetos del menú
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem mi){
		return MenuSelecciona(mi);
	}
	//Método para programar el menú
	
	private boolean MenuSelecciona(MenuItem mi)
	{
		boolean res = true;
		switch (mi.getItemId()){
		case 0:
			Toast.makeText(this, R.string.ToPag_principal, Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(this, Main.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
			startActivity(intent);
		break;
		case 1:
			// Already on the settings screen, so the settings item only shows the toast and starts
			// nothing.
			Toast.makeText(this, R.string.ToOpciones, Toast.LENGTH_SHORT).show();
			
		break;
		case android.R.id.home:
		    // app icon in action bar clicked; go back
			Toast.makeText(this, R.string.ToAtras, Toast.LENGTH_SHORT).show();
		    finish();
		break;
		default: 
			res = false;
		}
	return res;
	}
	
	
	//Crear Menu
	
	private void CrearMenu(Menu menu)
	{
		MenuItem item;

		item = menu.add(0, 0, 0, "Item 0");{
			item.setIcon(R.drawable.home);
			item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		}
		
		
		item = menu.add(0, 1, 1, "Item 1");{
			item.setIcon(R.drawable.setting1);
			item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		}		
	
	}
	


	private Dialog crearDialogoConfirmacion(){
		
		AlertDialog.Builder builder = new AlertDialog.Builder(Confi.this);
        
        builder.setTitle(R.string.Reiniciar_aplicacion);
        builder.setMessage(R.string.Confirmacion_reinicio);
        
        builder.setPositiveButton(R.string.BAceptar, new DialogInterface.OnClickListener() {
           public void onClick(DialogInterface dialog, int which) {
        	   // Log tag "Dialogos" with one line per choice, accepted or cancelled.
        	   Log.i("Dialogos", "Confirmacion Aceptada.");
        	   
        	   //BORRAR
        		String root = Environment.getExternalStorageDirectory().toString();
    		  	File file = new File(root + "/.Item_Finder_Images");

    		  	// Same cleanup as the delete dialog in Add: the folder and its garage.jpg go
    		  	// first, then every stored item.
    		  	DeleteRecursive(file);
    		 
    		  	dbHelper.open();
    			dbHelper.deleteAllItem();
    			dbHelper.close();
    	
        		//Para vibrar;
        		Vibrator vibrator = (Vibrator) Confi.this.getSystemService(Context.VIBRATOR_SERVICE);
        		// The argument is in milliseconds, so 1000 gives one second of vibration to
        		// confirm the reset.
        		vibrator.vibrate(1000);
        		
              // Unlike Add, no screen is opened after the reset, so the user stays on this screen.
              dialog.cancel();
           }
           });

         builder.setNegativeButton(R.string.BCancelar, new DialogInterface.OnClickListener() {
           public void onClick(DialogInterface dialog, int id) {
                Log.i("Dialogos", "Confirmacion Cancelada.");
                dialog.cancel();
           }
         });
        
        return builder.create();
	}

	
	/**
	 * Children are deleted before their directory, because File.delete cannot remove a directory
	 * that still has files in it.
	 */
	void DeleteRecursive(File fileOrDirectory) {
	    if (fileOrDirectory.isDirectory())
	        for (File child : fileOrDirectory.listFiles())
	            DeleteRecursive(child);

	    fileOrDirectory.delete();

	}
}
