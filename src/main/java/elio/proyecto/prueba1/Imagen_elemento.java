package elio.proyecto.prueba1;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

/**
 * The plan of PointsImage with its marker on one item, whose position comes in the "CordX" and
 * "CordY" extras. Touches move nothing; a tap in the bottom-right corner closes the screen.
 */
public class Imagen_elemento extends PointsImage
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		//posicion del elemento, tal como la da el cursor de la lista
		Bundle extras = getIntent().getExtras();
		corx1 = Integer.parseInt(extras.getString("CordX"));
		cory1 = Integer.parseInt(extras.getString("CordY"));
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		//Si el usuario oprimio la opcion de cerrar, se cierra la activity
		if((event.getX() >= width-55) && (event.getY() >= height-35 ))
		{
			finish();
		}
		return true;
	}
}
