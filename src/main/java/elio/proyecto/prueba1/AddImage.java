package elio.proyecto.prueba1;

import android.content.Intent;
import android.graphics.Bitmap;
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
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Captures a photo with the camera and saves it as the garage image that Add reads.
 */
public class AddImage extends SherlockActivity {
	
	Bitmap imagen;
	boolean dentro = false;
	
	/**
	 * Request code checked in onActivityResult; both camera launches use it.
	 */
	private static final int TOMAR_FOTO = 1;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		setContentView(R.layout.addimage);
        
		//Mostramos el simbolo de 'Atras'
		ActionBar actionbar = getSupportActionBar();
		actionbar.setDisplayHomeAsUpEnabled(true);
	
		//Mensaje informativo bonito
		Toast t = Toast.makeText(getApplicationContext(), R.string.ToGire_dispo, Toast.LENGTH_LONG);
		View toastView = t.getView();
		
		LinearLayout lay = new LinearLayout(getApplicationContext());
		lay.setOrientation(LinearLayout.HORIZONTAL);
		
		ImageView image = new ImageView(getApplicationContext());
		image.setImageResource(android.R.drawable.ic_menu_info_details);
		lay.addView(image);
		lay.addView(toastView);
		
		t.setView(lay);
		t.show();
		
		//aqui manejas la cámara
		Intent camaraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
		// The camera opens as soon as the screen is created; the buttons below are for accepting
		// or retaking.
		startActivityForResult(camaraIntent, TOMAR_FOTO);
				
	    

	    
		//Para el boton Aceptar
		final Button ButtonAcept = (Button) findViewById(R.id.button1);
		ButtonAcept.setOnClickListener(new Button.OnClickListener() {

			public void onClick(View v) {
				// The name "garage" yields garage.jpg in the folder Add reads at start. Without a
				// photo, or when saving fails, nothing is confirmed and this screen stays.
				if(!SaveImage(imagen, "garage")) return;
				Toast.makeText(getBaseContext(), R.string.ToImagen_anadida_correcta, Toast.LENGTH_SHORT).show();

				Intent inten = new Intent(AddImage.this,Add.class);
				// A new Add is started so it re-reads the file just written.
				startActivity(inten);
        	}
        });
		
		//PAra el boton cancelar
		final Button ButtonCancel = (Button) findViewById(R.id.button2);
		ButtonCancel.setOnClickListener(new Button.OnClickListener() {

			public void onClick(View v) {
				Toast t = Toast.makeText(getApplicationContext(), R.string.ToMantenga_disp, Toast.LENGTH_LONG);
				View toastView = t.getView();
				
				LinearLayout lay = new LinearLayout(getApplicationContext());
				lay.setOrientation(LinearLayout.HORIZONTAL);
				
				ImageView image = new ImageView(getApplicationContext());
				image.setImageResource(android.R.drawable.ic_menu_info_details);
				lay.addView(image);
				lay.addView(toastView);
				
				t.setView(lay);
				t.show();
				
				Intent camaraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
				startActivityForResult(camaraIntent, TOMAR_FOTO);
        	}
        });
		
		
		
		
	}
	
	//Para el manejo de la camara
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// A cancelled capture or a result without extras leaves the previous imagen and preview
		// unchanged.
		if(requestCode==TOMAR_FOTO && resultCode==RESULT_OK && data!=null && data.getExtras()!=null)
        {
			// Without an output URI the camera returns only a small thumbnail in the "data" extra,
			// and that thumbnail is what gets saved.
			Bitmap foto = (Bitmap) data.getExtras().get("data");
				
			imagen = foto;	

			ImageView iv_foto=(ImageView)findViewById(R.id.imageView1);

			iv_foto.setImageBitmap(foto);
         }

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
				Toast.makeText(this, R.string.ToOpciones, Toast.LENGTH_SHORT).show();
				Intent inten1 = new Intent(AddImage.this,Confi.class);
				startActivity(inten1);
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
	/* Método privado para
	 * asignar y mostrar las 
	 * opciones del menú
	 */
    //Crear Menu
	private void CrearMenu(Menu menu)
	{
		MenuItem item;
		
		item = menu.add(0, 0, 0,"Item 0");{
			item.setIcon(R.drawable.home);
			item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		}
		
		
		item = menu.add(0, 1, 1, "Item 1");{
			item.setIcon(R.drawable.setting1);
			item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		}
	}
	private boolean SaveImage(Bitmap finalBitmap, String Texto) {

	       String root = Environment.getExternalStorageDirectory().toString();
	       // This path must match the one Add reads and Add and Confi delete.
	       File myDir = new File(root + "/.Item_Finder_Images");    
	       if(!myDir.exists()){
	    	   myDir.mkdirs();
	       }
	      
	       String fname = Texto +".jpg";
	       File file = new File (myDir, fname);

	       // Any existing file is removed first, so the new photo replaces it.
	       if (file.exists ()) 
	    	   file.delete (); 
	       FileOutputStream out = null;
	       try {
	      
	              out = new FileOutputStream(file);
	              // JPEG at quality 90 out of 100.
	              finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);

	              out.flush();
	              out.close();
	              return true;

	       } catch (Exception e) {
	              e.printStackTrace();
	              // Closes the file when compress or flush failed before out.close().
	              try { if (out != null) out.close(); } catch (IOException ce) { ce.printStackTrace(); }
	              return false;
	       }
	}
	
}
