/*
 * Stores scores in SQLite through SQLiteOpenHelper. onCreate makes six tables of the same shape
 * (autoincrement rowid, sname, score), and every read and write goes through the db field to the
 * table named by TABLE_NAME. Callers call openDatabase before any other method and closeDatabase
 * afterwards, as GameOver does around a single insert.
 */
package com.dalrotix.fruits.archery;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class GameDatabase extends SQLiteOpenHelper
{
	// Database name
	final private static String DATABASE_NAME = "studentdb";	
	// Database version
	final private static int DATABASE_VERSION = 1;
	//Creating table query	
		
	String CREATE_TABLE_CLASSIC_EASY = "create table classiceasy("+
			"rowid integer primary key autoincrement," +
			"sname text not null," +
			"score integer not null) " ;
	String CREATE_TABLE_CLASSIC_MEDIUM= "create table classicmedium("+
			"rowid integer primary key autoincrement," +
			"sname text not null," +
			"score integer not null) " ;
	String CREATE_TABLE_CLASSIC_HARD= "create table classichard("+
			"rowid integer primary key autoincrement," +
			"sname text not null," +
			"score integer not null) " ;
	String CREATE_TABLE_TIMER_EASY = "create table timereasy("+
			"rowid integer primary key autoincrement," +
			"sname text not null," +
			"score integer not null) " ;
	String CREATE_TABLE_TIMER_MEDIUM = "create table timermedium("+
			"rowid integer primary key autoincrement," +
			"sname text not null," +
			"score integer not null) " ;
	String CREATE_TABLE_TIMER_HARD = "create table timerhard("+
			"rowid integer primary key autoincrement," +
			"sname text not null," +
			"score integer not null) " ;
	
	// Table name
	private static String TABLE_NAME = "classiceasy";
	// column names for database table
	private static final String COL_ROWID = "rowid";
	private static final String COL_SNAME = "sname";
	private static final String COL_SCORE = "score";
	

  //SQLiteDatabase object
	SQLiteDatabase db;
	
	public GameDatabase(Context context)
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		 // TABLE_NAME is private and only ever set to classiceasy, so all inserts, queries,
		 // updates and deletes use that table. The other five tables are created but not read
		 // here.
		 TABLE_NAME = "classiceasy";		
	}

	/**
	 * Runs only when the database file does not exist yet.
	 */
	@Override
	public void onCreate(SQLiteDatabase db)
	{
        db.execSQL(CREATE_TABLE_CLASSIC_EASY);
        db.execSQL(CREATE_TABLE_CLASSIC_MEDIUM);
        db.execSQL(CREATE_TABLE_CLASSIC_HARD);
        db.execSQL(CREATE_TABLE_TIMER_EASY);
        db.execSQL(CREATE_TABLE_TIMER_MEDIUM);
        db.execSQL(CREATE_TABLE_TIMER_HARD);
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// Only classiceasy is ensured here; "if not exists" makes this a no-op when the table is
		// already present.
		db.execSQL("create table if not exists classiceasy("+
				"rowid integer primary key autoincrement," +
				"sname text not null," +
				"score integer not null) " );
		
	}
	
	// Opening the database
	void openDatabase()
	{
		// Opens or creates the file, running onCreate or onUpgrade as needed, and keeps the handle
		// in db for all other methods.
		db = this.getWritableDatabase();
	}
	
	// Closing database
	void closeDatabase()
	{
		// Throws NullPointerException if openDatabase was never called.
		db.close();
	}
	
	// Inserting operation in database
	void insertValues(String name,int score)
	{
		ContentValues cv = new ContentValues();
		
		cv.put(COL_SNAME, name);
		// The score is stored as an integer. rowid is left out, so SQLite assigns the next one.
		cv.put(COL_SCORE, score);
				
		//inserting row
		db.insert(TABLE_NAME, null, cv);	
	}
	
	// Retrieving information from table
	Cursor getAllRecords()
	{
		String[] cols = new String[] {COL_ROWID,COL_SNAME,COL_SCORE};
		// Rows come back highest score first. The caller owns the cursor and must read it before
		// closeDatabase.
		Cursor c = db.query(TABLE_NAME,cols,null,null,null,null,COL_SCORE+" DESC");
		return c;
	}
	
	// Delete All Records
	void deleteAllRecords()
	{
		db.delete(TABLE_NAME, null, null);
	}
	
	// Delete single record
	void deleteOneRecord(String rowid)
	{
		// rowid is bound as a parameter rather than concatenated into the SQL.
		db.delete(TABLE_NAME, COL_ROWID + "=?", new String[] {rowid});
	}
	
	// Update record
	void updateRecord(String rowid,String name,String score)
	{
		ContentValues cv = new ContentValues();
		
		cv.put(COL_SNAME, name);
		// score arrives as text; the integer column's affinity stores numeric text such as "42" as
		// an integer.
		cv.put(COL_SCORE, score);
					
		db.update(TABLE_NAME, cv, COL_ROWID + "=?", new String[] {rowid});
	}
}
