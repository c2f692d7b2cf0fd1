package elio.proyecto.prueba1;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

// Activity para editar un elemento
public class Editar_elemento extends SherlockActivity
{
	EditText Nombre;
	EditText Cantidad;
	EditText Precio;
	private DBAdapter dbHelper; 
	long id;
	float posx;
	float posy;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Form to edit name, quantity and price of one item. Its position is written back
		// unchanged.
		super.onCreate(savedInstanceState);

		setContentView(R.layout.editar);

		
		// The up arrow arrives as android.R.id.home in MenuSelecciona.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		dbHelper = new DBAdapter(this);
		// Open only while reading the row; closed below and reopened on save.
		dbHelper.open();
		//Obtine el id del elemento seleccionado por el usuario
		id = getIntent().getExtras().getLong("id");
		// Obtine la informacion del elemento.
		Cursor cursor = dbHelper.getItem(id);

		Nombre = (EditText)findViewById(R.id.Nombre_editar);
		Cantidad = (EditText)findViewById(R.id.Cantidad_editar);
		Precio = (EditText)findViewById(R.id.Precio_editar);

		Nombre.setText(cursor.getString(cursor.getColumnIndex(DBAdapter.KEY_NOMBRE)));
		Cantidad.setText(cursor.getString(cursor.getColumnIndex(DBAdapter.KEY_CANTIDAD)));
		Precio.setText(cursor.getString(cursor.getColumnIndex(DBAdapter.KEY_PRECIO)));
		
		//Se obtiene la posicion X e Y del elemento
		posx=Float.valueOf(cursor.getString(cursor.getColumnIndex(DBAdapter.KEY_POSX)));
		// Kept only to write the same position back, so editing the text fields never moves the
		// item.
		posy=Float.valueOf(cursor.getString(cursor.getColumnIndex(DBAdapter.KEY_POSY)));
		cursor.close();
		dbHelper.close();
		//Botton para editar el elemento
		Button ButtonEditar = (Button)findViewById(R.id.boton_editar);
		ButtonEditar.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick (View view)
			{
				//Verificia que el campo este lleno
				if(Nombre.getText().toString().length() == 0) 
				{
					//Pone mensaje de error de edicion de Nombre
					Nombre.setError( getText(R.string.TFalta_Nombre)  );
					
				}else{

					//limpia el error si el usuario ya ingreso datos correctos
					Nombre.setError(null);
					
					//Verificia que el campo este lleno
					if(Cantidad.getText().toString().length() == 0){
						//Pone mensaje de error de edicion cantidad
						Cantidad.setError( getText(R.string.TFalta_Cantidad)  );
					}else{
						//limpia el error si el usuario coloco datos correctos
						Cantidad.setError(null);
						
						//Verifica si el campo precio se encuentra vacio
						float Precio1;
						String PrecioTexto= Precio.getText().toString();
						// A blank or whitespace-only price is stored as 0.
						if(PrecioTexto.trim().equals(""))
						{
							//si no hay precio se coloca por omision en 0
							Precio1 =0;

						}else
						{
							// For example, "2.5" becomes 2.5f.
							Precio1= Float.valueOf(Precio.getText().toString());
						}
						//abre la base de datos para editar el elemento
						dbHelper.open();
						//edita el elemento
						dbHelper.updateItem(id,Nombre.getText().toString(), Integer.valueOf(Cantidad.getText().toString()), 
								Precio1, posx,posy);
						//Cierra la base de datos
						dbHelper.close();
						//despliega un mensaje indicando que el elemento fue editado
						Toast.makeText(getBaseContext(), R.string.ToElemento_editado,Toast.LENGTH_SHORT).show();
						//retorno hacia la lista de elementos
						Intent inten = new Intent(Editar_elemento.this, ListaElemento.class);
						// Opens the list as a new activity instead of finishing this one.
						startActivity(inten);
					}
				}

			}
		});		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Returning true makes the menu show.
		super.onCreateOptionsMenu(menu);
		CrearMenu(menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		return MenuSelecciona(item);
	}

	//Funcion para elegir la accion del menu
	private boolean MenuSelecciona(MenuItem item)
	{
		boolean bandera = true;
		// Ids 0 and 1 are the ones given in CrearMenu; both places must change together.
		switch (item.getItemId()) {
		//ir a pagina princiapl
		case 0:{ Toast.makeText(this, R.string.ToPag_principal, 
				Toast.LENGTH_SHORT).show();Intent intent = new Intent(this, Main.class);
				// If Main is already in the back stack, the activities above it are closed and it
				// comes to the front.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
				startActivity(intent); break;}
		//ir a opciones
		case 1:{Toast.makeText(this, R.string.ToOpciones, Toast.LENGTH_SHORT).show();
		Intent inten1 = new Intent(Editar_elemento.this, Confi.class);
		startActivity(inten1); break;}
				
		case android.R.id.home:{
			Toast.makeText(this, R.string.ToAtras,Toast.LENGTH_SHORT).show();
			
			// Closes the form and returns to the previous screen without saving.
			finish();
			break;
		}
		// Returning false leaves any other item unhandled here.
		default: bandera=false;break;}
		return bandera;
	}

	private void CrearMenu(Menu menu) 
	{
		// Arguments are group, item id, order and title. The item id is what MenuSelecciona
		// switches on.
		MenuItem Item1 = menu.add(0, 0, 0, "Item 0");
		{
			Item1.setIcon(R.drawable.home);
			Item1.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		}
		MenuItem Item2 = menu.add(0, 1, 1, "Item 1");
		{
			Item2.setIcon(R.drawable.setting1);
			Item2.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		}
	}
}
