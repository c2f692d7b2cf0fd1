/*
 * Keeps one SQLite table of named items, each with a quantity, an optional price and an x/y
 * position, and offers insert, update, delete, lookup and name search on it. open() must be called
 * before any data method, because db is only assigned there; after close() a new open() is needed.
 * Every query returns the six columns in colum, and getItem and filtrar hand back the cursor
 * already moved to its first row.
 */
package elio.proyecto.prueba1;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBAdapter
{
	public static final String KEY_NOMBRE = "nombre";
	public static final String KEY_CANTIDAD = "cantidad";
	public static final String KEY_PRECIO= "precio";
	public static final String KEY_POSX = "posx";
	public static final String KEY_POSY= "posy";
	public static final String KEY_ROWID = "_id";

	public static final String TAG = "DBAdapter";
	
	public static final String DATABASE_NAME = "MyDB1";
	public static final String DATABASE_TABLE = "elementos";
	public static final int DATABASE_VERSION = 1;

	/**
	 * Only precio may be null; every other column is required on insert.
	 */
	public static final String DATABASE_CREATE =	"create table elementos (_id integer primary key autoincrement, "
			+ "nombre text not null, cantidad integer not null, precio real,"
			+ " posx real not null,posy real not null);";
	/**
	 * Column order used by every query in this class.
	 */
	String[] colum = {KEY_ROWID, KEY_NOMBRE,KEY_CANTIDAD,KEY_PRECIO,KEY_POSX,KEY_POSY};
	private final Context context; 
	
	private DatabaseHelper DBHelper;
	private SQLiteDatabase db;

	public DBAdapter(Context ctx) 
	{
		this.context = ctx;
		DBHelper = new DatabaseHelper(context);
	}
	
	public DBAdapter open() throws SQLException 
	{
		// On the first call for a new database file, the helper runs onCreate, which creates the
		// table.
		db = DBHelper.getWritableDatabase();
		return this;
	}

	public void close() 
	{
		DBHelper.close();
	}

	/**
	 * Creates the table on first use and rebuilds it, losing its rows, when DATABASE_VERSION grows.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper
	{
		DatabaseHelper(Context context)
		{
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db)
		{
			db.execSQL(DATABASE_CREATE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
			Log.w(TAG, "Upgrading database from version " + oldVersion + " to " + newVersion);
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
			onCreate(db);
		}
	}

	/* inserta un elemento a la base de datos */
	public long insertItem(String NOMBRE, int CANTIDAD, float PRECIO, float POSX, float POSY) 
	{
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_NOMBRE, NOMBRE);
		initialValues.put(KEY_CANTIDAD, CANTIDAD);
		initialValues.put(KEY_PRECIO, PRECIO);
		initialValues.put(KEY_POSX, POSX);
		initialValues.put(KEY_POSY, POSY);
		return db.insert(DATABASE_TABLE, null, initialValues);  
	}

	/**
	 * Elimina un elemento en la base de datos en la fila indicada
	 */
	public boolean deleteItem(long rowId) 
	{
		// The id is written straight into the clause, so 7 gives "_id=7"; returns true only if a
		// row was removed.
		return db.delete(DATABASE_TABLE, KEY_ROWID + "=" + rowId, null) > 0;
	}

	/**
	 * Elimina todos los elementos de la base de datos
	 */
	public boolean deleteAllItem(){
		// Autoincrement ids start at 1, so "_id>-1" matches every row; returns false on an already
		// empty table.
		return db.delete(DATABASE_TABLE,KEY_ROWID+">-1", null) > 0;
	}
	
	public Cursor getAllItems() 
	{
		// Results are sorted by name, unlike those of filtrar.
		return db.query(DATABASE_TABLE, colum , null, null, null, null, "nombre ASC");
	}

	/**
	 * Devuelve los datos del elemento en la fila indicada 
	 */
	public Cursor getItem(long rowId) throws SQLException 
	{
		Cursor mCursor = db.query(true, DATABASE_TABLE, colum, KEY_ROWID + "=" + rowId, 
				null, null, null, null, null);
		// When no row has this id, the cursor is empty and has no row to read.
		if (mCursor != null)
		{
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	
	/*actualiza la información del elemento*/
	public boolean updateItem(long rowId, String NOMBRE, int CANTIDAD, float PRECIO, float POSX, float POSY) 
	{
		ContentValues args = new ContentValues();
		args.put(KEY_NOMBRE, NOMBRE);
		args.put(KEY_CANTIDAD, CANTIDAD);
		args.put(KEY_PRECIO, PRECIO);
		args.put(KEY_POSX, POSX);
		args.put(KEY_POSY, POSY);
		
		// Returns false when no row has this id, so nothing was changed.
		return db.update(DATABASE_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0;
	}

	/*se utiliza para buscar elementos por el nombre en la base de datos*/
	public Cursor filtrar(String inputText)throws SQLException 
	{
		Cursor mCursor;
		// Null or empty text returns every row, unsorted.
		if (inputText == null || inputText.length() == 0)
		{
			mCursor = db.query(DATABASE_TABLE, colum, null, null,null, null, null);
		}
		else 
		{
			// The text is bound as an argument and wrapped in wildcards, so "aj" matches "Caja";
			// SQLite LIKE ignores ASCII case, and any % or _ typed by the user also acts as a
			// wildcard.
			mCursor = db.query(true, DATABASE_TABLE, colum,
					KEY_NOMBRE + " like ?", new String[] { "%" + inputText + "%" }, null, null, null, null);
		}
		if (mCursor != null) 
		{
			mCursor.moveToFirst();
		}
		return mCursor;
	}
}
