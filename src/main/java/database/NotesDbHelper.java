/*
 * SQLiteOpenHelper for the notes database file at schema version 1.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The notes database: table NotesMaster, one row for each saved app.
 */
public class NotesDbHelper extends SQLiteOpenHelper {

	public NotesDbHelper(Context context) {
		// With a null factory the default cursor is used; onCreate runs only when notes.db does
		// not exist yet.
		super(context, "notes.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Because of AUTOINCREMENT, SQLite does not reuse the id of a deleted row for a new one.
		db.execSQL("CREATE TABLE NotesMaster (_id INTEGER PRIMARY KEY AUTOINCREMENT, flag TEXT, recordid INTEGER,"
				+ " notetitle TEXT, appDomainName TEXT, bigicon INTEGER, repeaton INTEGER, reminder INTEGER,"
				+ " createdon INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
