package elio.proyecto.prueba1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

/**
 * Full-screen plan where the user taps a new position for one item. A tap in the bottom-right
 * corner saves it.
 */
public class EditarPuntosImagen  extends Activity implements View.OnTouchListener
{
	Bitmap bMap;
	Bitmap bigMap;
	ImageView image;
	private int corx; 
	private int cory;
	private int corx1; 
	private int cory1;
	private Lienzo fondo;
	String Nombre;
	int Cantidad;
	float Precio;
	long id;
	int width,height;
	private DBAdapter dbHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Must run before setContentView, or the title feature cannot be removed.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pointsimage);

		dbHelper = new DBAdapter(this);
		dbHelper.open();
		//obtine el id del elemento
		id = getIntent().getExtras().getLong("id");
		//obtine los datos del elemento de la base de datos
		Cursor cursor = dbHelper.getItem(id);
		//obtine todos los datos del elemento
		Nombre=cursor.getString(cursor.getColumnIndex(DBAdapter.KEY_NOMBRE));
		Cantidad=Integer.parseInt(cursor.getString(cursor.getColumnIndex(DBAdapter.KEY_CANTIDAD)));
		Precio=Float.valueOf(cursor.getString(cursor.getColumnIndex(DBAdapter.KEY_PRECIO)));
		corx=Integer.parseInt(cursor.getString(cursor.getColumnIndex(DBAdapter.KEY_POSX)));
		cory=Integer.parseInt(cursor.getString(cursor.getColumnIndex(DBAdapter.KEY_POSY)));
		// The row values are copied into fields, so the database is closed here and reopened only
		// when saving.
		cursor.close();
		dbHelper.close();

		//Ayuda para el usuario, le indica que debe indicar la nueva posicion
		//de item en el plano que introdujo
		Toast toast= Toast.makeText(getApplicationContext(), R.string.ToPulse,Toast.LENGTH_LONG); 

		// Take the default text view before setView replaces it, then put it beside an info icon.
		View textView = toast.getView();
		LinearLayout lay = new LinearLayout(getApplicationContext()); 
		lay.setOrientation(LinearLayout.HORIZONTAL);
		ImageView view1 = new ImageView(getApplicationContext()); 
		view1.setImageResource(android.R.drawable.ic_menu_info_details);
		lay.addView(view1); 
		lay.addView(textView);
		toast.setView(lay); toast.show();
		
		//obtiene la imagen de la memoria del telefono y lo sube a un bitmap
		String root = Environment.getExternalStorageDirectory().toString();
		// decodeFile returns null when the file is missing. The resize then returns null and the
		// image view is left unset.
		bMap = BitmapFactory.decodeFile(root + "/.Item_Finder_Images/garage.jpg");
		
		//Se obtiene el ancho y alto de la pantalla del movil
		Display display = getWindowManager().getDefaultDisplay(); 
		width = display.getWidth();
		height = display.getHeight();
		
		//funcion para cambiar el tamaño del bitmap
		bigMap = getResizedBitmap(bMap, height,width);
		if(bigMap!=null){
			image = (ImageView)findViewById(R.id.imagen1);
			image.setImageBitmap(bigMap);
		}

		//Inicializa variables para dibujar en pantalla
		corx1=corx;
		// Starting from the stored position means pressing the save corner straight away keeps the
		// old position.
		cory1=cory;
		RelativeLayout sampleLayout = (RelativeLayout)findViewById(R.id.dibujito);
		// Transparent overlay above the image that receives the touches and draws the marker.
		fondo = new Lienzo(this);
		fondo.setOnTouchListener(this);
		sampleLayout.addView(fondo);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		//obtine las coordenadas de las x y y
		corx = (int) event.getX();
		// Every action (down, move, up) moves the marker. Returning true keeps the rest of the
		// gesture coming here.
		cory = (int) event.getY();
		
		//si presionaron el boton inferior derecho
		if((corx >= width-55) && (cory >= height-35 )){
			// Only the release saves, so one tap saves once, opens one list and closes this screen.
			if(event.getAction() != MotionEvent.ACTION_UP) return true;
			//Indica que las coordenadas cambiaron correctamente
			Toast.makeText(getApplicationContext(),R.string.ToPos_mod,Toast.LENGTH_SHORT).show();
			// The corner is the last 55x35 px of the screen. The saved point is corx1/cory1, the
			// last touch outside the corner, not the corner tap itself.
			dbHelper.open();
			dbHelper.updateItem(id,Nombre,Cantidad,Precio,corx1, cory1);
			dbHelper.close();
			//vuelve a lista elementos
			Intent actividad = new Intent(this, ListaElemento.class);
			startActivity(actividad);
			finish();
		}
		else
		{
			//valor en x y en y del movimiento actual del usuario en la pantalla
			corx1 = corx;
			cory1 = cory ;
			
			//Llama a dibujar lineas nuevamente
			fondo.invalidate();
		}
		return true;
	}

	//Funcion para cambiar el tamaño del bitmap
	public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {

		//sin imagen no hay nada que escalar
		if (bm == null) {
			return null;
		}

		//coloca el ancho y alto del bitmap en variables
		int width = bm.getWidth();
		int height = bm.getHeight();

		//se obtiene el ancho y el alto que se desea colocar
		float scaleWidth = ((float) newWidth) / width;
		// Each axis is scaled on its own, so the aspect ratio is not kept. A 1000x500 image on a
		// 480x800 screen gets 0.48 and 1.6.
		float scaleHeight = ((float) newHeight) / height;

		// Create a matrix for the manipulation
		Matrix matrix = new Matrix();
		// resize the bit map
		matrix.postScale(scaleWidth, scaleHeight);

		//cambia el tamaño del bitmap original
		Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height,
				matrix, false);

		return resizedBitmap;
	}

	class Lienzo extends View
	{
		public Lienzo(Context context) 
		{
			super(context);
		}
		@Override
		protected void onDraw(Canvas canvas)
		{
			Paint pincel1 = new Paint(); // Definir color, estilo y grueso de línea.
			pincel1.setARGB(255, 255, 0, 0); // rojo
			pincel1.setStrokeWidth(4);
			pincel1.setStyle(Paint.Style.STROKE); 
			// Drawn at the latest touch, radius 5 px.
			canvas.drawCircle(corx,cory,5,pincel1);
		}
	}
}
