/*
 * Form for a new item: a required name and quantity, an optional price, and X/Y positions that
 * imageClick copies from the extras of the starting intent. Pressing the create button validates
 * the fields in a fixed order, writes one row through DBAdapter and opens Add.
 */
package elio.proyecto.prueba1;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

public class AddItem extends SherlockActivity {
	
	
	
	ImageView image;	
	String[] info;
	
	/**
	 * Opened just before the insert and closed right after it.
	 */
	DBAdapter db = new DBAdapter(this);
	

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.additem);

		//Mostramos el simbolo de 'Atras'
		ActionBar actionbar = getSupportActionBar();
		actionbar.setDisplayHomeAsUpEnabled(true);
        
		
		//Para crear el objeto
		final Button ButtonCrear = (Button) findViewById(R.id.button1);
		ButtonCrear.setOnClickListener(new Button.OnClickListener() {

			public void onClick(View v) {
				
				//cogemos los datos del layout
				EditText txtX = (EditText) findViewById(R.id.ValorX);
				EditText txtY = (EditText) findViewById(R.id.ValorY);
				EditText nom = (EditText) findViewById(R.id.Nombre);
				EditText cant = (EditText) findViewById(R.id.Cantidad);
				EditText prec = (EditText) findViewById(R.id.Precio);

				
				//comprobamos que no falten datos y errores que puedan surgir.
				if(nom.getText().toString().length() == 0){
					nom.setError(getText(R.string.TFalta_Nombre));
						
				}else{
					// Clears an error marker left by an earlier press once the field is filled.
					nom.setError(null);
				
					if(cant.getText().toString().length() == 0){
						cant.setError(getText(R.string.TFalta_Cantidad));
					
					}else{
						cant.setError(null);
				
						// The coordinates are filled only by imageClick, so if either one is blank
						// the user is asked to tap the image.
						if(txtX.getText().toString().length() == 0 || txtY.getText().toString().length() == 0){
							//toast
							Toast t = Toast.makeText(getApplicationContext(), R.string.ToPulse_en_imagen, Toast.LENGTH_LONG);
							View toastView = t.getView();
					
							LinearLayout lay = new LinearLayout(getApplicationContext());
							lay.setOrientation(LinearLayout.HORIZONTAL);
					
							ImageView image = new ImageView(getApplicationContext());
							image.setImageResource(android.R.drawable.ic_menu_info_details);
							lay.addView(image);
							lay.addView(toastView);
					
							t.setView(lay);
							t.show();
					
						}else{
							            
							String Nombre = nom.getText().toString();
							int Cantidad = Integer.parseInt(cant.getText().toString());
							float Precio;
					
							// Trimming treats a blank or whitespace-only price as 0; a price of
							// 2.5 is parsed to 2.5f.
							if(prec.getText().toString().trim().equals("")) {
								Precio = 0;
							}else{
								Precio = Float.valueOf(prec.getText().toString());
							}
				
							float Posx = Float.valueOf(txtX.getText().toString());
							float Posy = Float.valueOf(txtY.getText().toString());
					
					
							db.open(); 
					
							//añadimos a la bd
							long id = db.insertItem(Nombre, Cantidad, Precio, Posx, Posy);
				    		// The toast appears only for a nonzero id, but Add is opened in either
				    		// case.
				    		if(id!=0){
				    			Toast.makeText(getBaseContext(), R.string.ToAnadido_correctamente, Toast.LENGTH_LONG).show();
		    			
				    	    }
		    		
							db.close();
					
							Intent inten = new Intent(AddItem.this,Add.class);
							startActivity(inten);
						}
					}
				}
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
				Intent inten1 = new Intent(AddItem.this,Confi.class);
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
    
    /**
     * Reads CordX and CordY from the intent that started this activity and writes them into the
     * two fields the create check needs. Repeated clicks write the same values again.
     */
    public void imageClick(View view) {
    	
		Bundle extras = getIntent().getExtras();
		
		EditText txtX = (EditText) findViewById(R.id.ValorX);
		EditText txtY = (EditText) findViewById(R.id.ValorY);
		
		txtX.setText(extras.getString("CordX").toString());
		txtY.setText(extras.getString("CordY").toString());
		
	}
}
