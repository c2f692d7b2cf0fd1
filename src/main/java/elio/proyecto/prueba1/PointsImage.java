package elio.proyecto.prueba1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

/**
 * Full-screen plan where the user taps the place of a new item. Releasing a tap in the
 * bottom-right corner hands the point to AddItem, which stores the item.
 */
public class PointsImage extends Activity implements View.OnTouchListener
{
	Bitmap bMap;
	Bitmap bigMap;
	ImageView image;
	int corx1;
	int cory1;
	private Lienzo fondo;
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
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		int corx = (int) event.getX();
		int cory = (int) event.getY();

		//si presionaron el boton inferior derecho
		if((corx >= width-55) && (cory >= height-35 )){
			// Only the release starts AddItem, so one tap opens it once. The point handed on is
			// the last touch outside the corner.
			if(event.getAction() == MotionEvent.ACTION_UP){
				Intent actividad = new Intent(this, AddItem.class);
				actividad.putExtra("CordX", String.valueOf(corx1));
				actividad.putExtra("CordY", String.valueOf(cory1));
				startActivity(actividad);
			}
		}
		else
		{
			corx1 = corx;
			cory1 = cory;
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

		int width = bm.getWidth();
		int height = bm.getHeight();
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;

		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);

		return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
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
			Paint pincel1 = new Paint();
			pincel1.setARGB(255, 255, 0, 0); // rojo
			pincel1.setStrokeWidth(4);
			pincel1.setStyle(Paint.Style.STROKE);
			canvas.drawCircle(corx1,cory1,5,pincel1);
		}
	}
}
