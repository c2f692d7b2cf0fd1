package elio.proyecto.prueba1;

import android.app.Activity;
import android.content.Context;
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
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Shows every stored item as a red circle on the plan. A tap selects the nearest item and shows
 * its name, and the bottom-right corner closes the screen.
 */
public class Imagenes extends Activity implements View.OnTouchListener
{
	Bitmap bMap;
	Bitmap bigMap;
	ImageView image;
	private int corx; 
	private int cory;
	/**
	 * -5 keeps the highlight off screen until the first selection.
	 */
	private int corx1=-5; 
	private int cory1=-5;
	/**
	 * Flat list with three entries per item: posx, posy, nombre at i*3, i*3+1 and i*3+2. Every
	 * loop dividing the size by 3 relies on this layout.
	 */
	ArrayList<String> list = new ArrayList<String>();
	private Lienzo fondo;
	String posx,posy;
	long id;
	String Nombre;
	int num;
	Toast to;
	private DBAdapter dbHelper;
	int width,height;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pointsimage);

		//obtiene la imagen de la memoria del telefono y la sube a un bitmap
		String root = Environment.getExternalStorageDirectory().toString();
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
		RelativeLayout sampleLayout = (RelativeLayout)findViewById(R.id.dibujito);

		fondo = new Lienzo(this);
		fondo.setOnTouchListener(this);
		sampleLayout.addView(fondo);


		dbHelper = new DBAdapter(this);
		dbHelper.open();
		//cursor con todos los elementos de la base de datos
		Cursor cursor = dbHelper.getAllItems();

		// The item count decides which branch onTouch uses.
		num=cursor.getCount();

		// On an empty table isAfterLast is already true, so the loop is skipped.
		cursor.moveToFirst();
		//lista todos los elementos y coloca la posicion y la cadena en un ArrayList
		while (cursor.isAfterLast() == false)
		{

			Nombre=cursor.getString(cursor.getColumnIndex(DBAdapter.KEY_NOMBRE));
			posx=cursor.getString(cursor.getColumnIndex(DBAdapter.KEY_POSX));
			posy=cursor.getString(cursor.getColumnIndex(DBAdapter.KEY_POSY));
			list.add(posx);
			list.add(posy);
			list.add(Nombre); 
			cursor.moveToNext();
		}  
		// The values are copied into list, so the cursor is not needed after closing.
		cursor.close();
		dbHelper.close();
		// Redraw because the overlay was added before the list was filled.
		fondo.invalidate();
	}

	//Funcion que detecta cuando el usuario toca la pantalla
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// With items, the screen reacts on ACTION_DOWN; with none, it only closes on ACTION_UP in
		// the corner.
		if(num!=0)
		{
			//valor en x y en y del movimiento actual del usuario en la pantalla
			corx = (int) event.getX();
			cory = (int) event.getY();

			switch (event.getAction())
			{

			case MotionEvent.ACTION_DOWN:

				//Si el usuario oprimio la opcion de cerrar, se cierra la activity
				if((corx >= width-55) && (cory >= height-35 ))
				{
					//cierra la activity
					finish();
				}
				else
				{
					int select=0;
					double valor;
					// Starts far above any on-screen distance, so the first item always becomes
					// the candidate.
					double min=30000;

					//compara la distancia del pixel mas cercano en el que se encuentra el item con el que esta presionando el usuario
					for (int i=0; i<list.size()/3; i++)
					{
						valor=comprobar_dist(Integer.parseInt(list.get(i*3)),Integer.parseInt(list.get(i*3+1)),corx,cory);
						// Strict < keeps the earlier item on ties, which is the alphabetically
						// first name.
						if(valor<min)
						{
							min=valor;
							select=i;
							corx1=Integer.parseInt(list.get(i*3));
							cory1=Integer.parseInt(list.get(i*3+1));
						}
					}
					//llama a dibujar
					fondo.invalidate();
					// select is 0 unless a nearer item was found, so it always points at a valid
					// name.
					Nombre = list.get(select * 3 + 2);
					//despliega una notificacion con el nombre del item seleccionado
					to  = Toast.makeText(getBaseContext(), Nombre, Toast.LENGTH_SHORT); to.show();
				}
				break;

			default:
				break;
			}
		}
		else
		{

			corx = (int) event.getX();
			cory = (int) event.getY();

			switch (event.getAction()) 
			{
			case MotionEvent.ACTION_UP:
				if((corx >= width-55) && (cory >= height-35 ))
				{
					//cierra el activity
					finish();
				}
				break;
			default:
				break;
			}
		}
		return true;
	}

	//Funcion que nos da la distancia entre dos puntos
	public double comprobar_dist(int x1,int y1,int x2,int y2)
	{
		// Euclidean distance; from (0,0) to (3,4) it is 5.
		return Math.hypot(x2-x1,y2-y1);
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
		// Same per-axis stretch as in EditarPuntosImagen, filling the whole screen.
		float scaleHeight = ((float) newHeight) / height;

		// Create a matrix for the manipulation
		Matrix matrix = new Matrix();
		// resize the bit map
		matrix.postScale(scaleWidth, scaleHeight);

		//cambia el tamaño del bitmap original
		Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height,matrix, false);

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

			Paint pincel2 = new Paint(); // Definir color, estilo y grueso de línea.
			pincel2.setARGB(255, 255, 255, 0); // amarillo
			pincel2.setStrokeWidth(6);
			pincel2.setStyle(Paint.Style.STROKE); 


			Paint pincel3 = new Paint(); // Definir color, estilo y grueso de línea.
			pincel3.setARGB(255, 255, 0, 0); // rojo
			pincel3.setStrokeWidth(2);
			pincel3.setStyle(Paint.Style.STROKE); 
			
			//dibuja dos puntos sobre la imagen indicando con color amarillo el item seleccionado
			canvas.drawPoint(corx1, cory1, pincel2);
			canvas.drawPoint(corx1, cory1, pincel3);

			//lista todos los items en base de datos en forma circular en rojo
			for (int i=0;i<list.size()/3;i++)
			{
				// One 5 px circle per stored item, at its saved screen coordinates.
				canvas.drawCircle(Integer.parseInt(list.get(i*3)),Integer.parseInt(list.get(i*3+1)),5,pincel1);
			}
		}
	}
}
