/*
 * Shows the saved garage.jpg from the app's image folder on external storage and uses whether it
 * exists to decide which button works. Adding items (PointsImage) needs the image, and adding an
 * image (AddImage) needs it to be absent. The bitmap is decoded once in onCreate and then read by
 * both click handlers. The delete button opens dialog 0, which removes the whole image folder,
 * empties the item table through DBAdapter and opens a fresh Add. The menu offers home (id 0),
 * settings (id 1) and the action bar's up arrow.
 */
package elio.proyecto.prueba1;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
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

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.io.File;

public class Add extends SherlockActivity{

	/**
	 * Null when garage.jpg is missing or cannot be decoded; it is set only in onCreate, so it goes
	 * stale while this instance lives.
	 */
	Bitmap bMap;
	/**
	 * Used only by the delete confirmation, which opens and closes it around one call.
	 */
	private DBAdapter dbHelper;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.add);
        
		dbHelper = new DBAdapter(this);
		//Mostramos el simbolo de 'Atras'
		ActionBar actionbar = getSupportActionBar();
		actionbar.setDisplayHomeAsUpEnabled(true);
		
		//Ponemos la imagen y comprobamos si existe o no.
		String root = Environment.getExternalStorageDirectory().toString();
		// Same folder and file name that AddImage writes when the user confirms a photo.
		bMap = BitmapFactory.decodeFile(root + "/.Item_Finder_Images/garage.jpg");
		if(bMap == null){

			// INVISIBLE hides the preview block but keeps its space in the layout, so the buttons
			// do not shift.
			LinearLayout linear = (LinearLayout) this.findViewById(R.id.Linearhide);
			linear.setVisibility(View.INVISIBLE);
			
		}else{

			ImageView image= (ImageView) this.findViewById(R.id.imagen_preliminar);
			image.setImageBitmap(bMap);
		}
		
		
		//Inicializamos el boton para ir a la opcion para añadir Items
		final Button ButtonAdd = (Button) findViewById(R.id.button1);
		ButtonAdd.setOnClickListener(new Button.OnClickListener() {

			public void onClick(View v) {
				
				// Gate: items are placed on the image, so without one only an informational toast
				// is shown.
				if(bMap == null){//si no hay imagen,hay que añadir primero la imagen
					Toast t = Toast.makeText(getApplicationContext(),R.string.ToImagen_no, Toast.LENGTH_LONG);
					View toastView = t.getView();
					
					// Wraps the toast's default view in a horizontal row with the info icon added
					// first, so the icon sits to the left of the text.
					LinearLayout lay = new LinearLayout(getApplicationContext());
					lay.setOrientation(LinearLayout.HORIZONTAL);
					
					ImageView image = new ImageView(getApplicationContext());
					image.setImageResource(android.R.drawable.ic_menu_info_details);
					lay.addView(image);
					lay.addView(toastView);
					
					t.setView(lay);
					t.show();
					

				}else{
					
					Intent inten = new Intent(Add.this,PointsImage.class);
					startActivity(inten);

				}
			}
		});
		
		//Para el boton de añadir imagen
		final Button ButtonAddImage = (Button) findViewById(R.id.button2);
		ButtonAddImage.setOnClickListener(new Button.OnClickListener() {

			public void onClick(View v) {
				
				// Inverse of the add-item gate: a new image can only be taken after the old one
				// has been deleted.
				if(bMap == null){
					//No hay imagen
					Intent inten = new Intent(Add.this,AddImage.class);
					startActivity(inten);
				}else{
					//Si hay imagen
					Toast t = Toast.makeText(getApplicationContext(), R.string.ToImagen_anadida, Toast.LENGTH_LONG);
					View toastView = t.getView();
					
					LinearLayout lay = new LinearLayout(getApplicationContext());
					lay.setOrientation(LinearLayout.HORIZONTAL);
					
					ImageView image = new ImageView(getApplicationContext());
					image.setImageResource(android.R.drawable.ic_menu_info_details);
					lay.addView(image);
					lay.addView(toastView);
					
					t.setView(lay);
					t.show();
				}
        	}
        });
		
		//Para el boton de eliminar imagen
		final Button ButtonDelete = (Button) findViewById(R.id.button3);
		ButtonDelete.setOnClickListener(new Button.OnClickListener() {

			public void onClick(View v) {
				//Salta el dialogo para borrar imagen
				showDialog(0);
			
        	}
        });	
	}
		
	/*Este método crea
	* el menu y lo añade a dicho objeto
	*/   
	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		super.onCreateOptionsMenu(menu);
		CrearMenu(menu);
        return true;
	}
	/* Este método se llama cuando
	* se selecciona uno de los objetos del menú
	*   
	*/  
	
	@Override
	public boolean onOptionsItemSelected(MenuItem mi){
		return MenuSelecciona(mi);
	}
	//Método para programar el menú

	private boolean MenuSelecciona(MenuItem mi)
	{
		boolean res = true;
		// Ids 0 and 1 are the ones given in CrearMenu; android.R.id.home comes from the up arrow
		// enabled in onCreate.
		switch (mi.getItemId()){
			case 0:
				Toast.makeText(this, R.string.ToPag_principal, Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(this, Main.class);
				// CLEAR_TOP finishes every activity above an existing Main in the task instead of
				// stacking a second Main.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
				startActivity(intent);
			break;
			case 1:
				Toast.makeText(this, R.string.ToOpciones, Toast.LENGTH_SHORT).show();
				Intent inten1 = new Intent(Add.this,Confi.class);
				startActivity(inten1);
			break;
			case android.R.id.home:
			   // app icon in action bar clicked; go back
				Toast.makeText(this, R.string.ToAtras, Toast.LENGTH_SHORT).show();
			    finish();
			break;
			default: 
				// Returning false leaves unknown items to the framework.
				res = false;
		}
		return res;
	}
	// Método privado para
	// asignar y mostrar las 
	// opciones del menú
    //Crear Menu

	private void CrearMenu(Menu menu)
	{
		MenuItem item;
		
		// Arguments are group, item id, order and title; the braces form a plain block, and
		// IF_ROOM puts the icon in the action bar only when it fits.
		item = menu.add(0, 0, 0,"Item 0");{
			item.setIcon(R.drawable.home);
			item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		}
		
		
		item = menu.add(0, 1, 1, "Item 1");{
			item.setIcon(R.drawable.setting1);
			item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		}
	}
	
	
	@Override
    protected Dialog onCreateDialog(int id) {
		
        Dialog dialogoPersonalizado = null;
        // Only id 0 builds a dialog; any other id returns null.
        switch(id){
        	case 0:
            	dialogoPersonalizado = crearDialogoConfirmacion();
            break;
            default:
            break;
        }
        
        return dialogoPersonalizado;

    }

	
	private Dialog crearDialogoConfirmacion(){
		
		AlertDialog.Builder builder = new AlertDialog.Builder(Add.this);
        
        builder.setTitle(R.string.Eliminar_imagen);
        builder.setMessage(R.string.Seguro);
        
        builder.setPositiveButton(R.string.BAceptar, new DialogInterface.OnClickListener() {
           public void onClick(DialogInterface dialog, int which) {
        	   //BORRAR
        		String root = Environment.getExternalStorageDirectory().toString();
    		  	File file = new File(root + "/.Item_Finder_Images");

    		  	// Deletes the whole folder, garage.jpg included, so the next decode in onCreate
    		  	// returns null.
    		  	DeleteRecursive(file);
    		 
    		  	dbHelper.open();
    			// Items hold positions on the deleted image, so all of them are removed with it.
    			dbHelper.deleteAllItem();
    			dbHelper.close();
    	
  
    			// The new Add runs onCreate again and sees no image; the current instance stays
    			// below it on the back stack.
    			Intent inten2 = new Intent(Add.this,Add.class);
    			Add.this.startActivity(inten2);
    			
        	   dialog.cancel();
           		}
           });

         builder.setNegativeButton(R.string.BCancelar, new DialogInterface.OnClickListener() {
           public void onClick(DialogInterface dialog, int id) {
        	   
                dialog.cancel();
           }
           
         });
        
        return builder.create();
	}
	
	
	/**
	 * Depth-first, because File.delete removes only empty directories: for the folder holding
	 * garage.jpg, the file is deleted first and then the folder.
	 */
	void DeleteRecursive(File fileOrDirectory) {
	    if (fileOrDirectory.isDirectory())
	        for (File child : fileOrDirectory.listFiles())
	            DeleteRecursive(child);

	    fileOrDirectory.delete();

	}
	
	
}
