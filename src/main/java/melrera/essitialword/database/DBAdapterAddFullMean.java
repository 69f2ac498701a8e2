/*
 * Wraps a separate SQLite database file, anh_viet, whose single table of the same name holds id,
 * word and content rows for dictionary entries. The helper creates the table on first open. open()
 * must be called before any other method, because they all use the db field it sets. Callers can
 * insert, delete and update by id, read the first 30 rows, search by word prefix, or fetch one
 * entry by id or exact word.
 */
package melrera.essitialword.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBAdapterAddFullMean {
	static final String KEY_ID = "id";
	static final String KEY_WORD = "word";
	static final String KEY_CONTENT = "content";

	static final String TAG = "DBAdapter";

	static final String DATABASE_NAME = "anh_viet";
	static final String DATABASE_TABLE = "anh_viet";
	/**
	 * Raising this number makes the helper call onUpgrade on the next open.
	 */
	static final int DATABASE_VERSION = 2;
	static final String DATABASE_CREATE = "create table " + DATABASE_TABLE
			+ " (" + KEY_ID + " integer primary key autoincrement, "
			+ KEY_WORD + " text not null, " + KEY_CONTENT + " text not null);";

	final Context context;

	DatabaseHelper DBHelper;
	SQLiteDatabase db;

	public DBAdapterAddFullMean(Context ctx) {

		this.context = ctx;
		DBHelper = new DatabaseHelper(context);

	}

	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);

		}

		public void onCreate(SQLiteDatabase db) {
			try {
				// A creation error is printed and swallowed, so opening still succeeds.
				db.execSQL(DATABASE_CREATE);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
					+ newVersion + ", which will destroy all old data");
			db.execSQL("DROP TABLE IF EXISTS contacts");
			onCreate(db);
		}
	}

	// ---opens the database---
	public DBAdapterAddFullMean open() throws SQLException {
		// The first call may create the file; returning this allows the call to be chained.
		db = DBHelper.getWritableDatabase();
		return this;
	}

	// ---closes the database---
	public void close() {
		DBHelper.close();
	}

	// ---inserts an entry into the database---
	public long inserttblAnh_Viet(String word, String content) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_WORD, word);
		initialValues.put(KEY_CONTENT, content);
		return db.insert(DATABASE_TABLE, null, initialValues);
	}

	// ---deletes a particular entry---
	public boolean deletetblAnh_Viet(long rowId) {
		return db.delete(DATABASE_TABLE, KEY_ID + "=" + rowId, null) > 0;
	}

	// ---retrieves the first 30 entries
	public Cursor get30tbtAnh_Viet() {
		// The limit is passed as the string "30" and there is no ORDER BY, so the rows come back
		// in SQLite's own order.
		return db.query(DATABASE_TABLE, new String[] { KEY_ID, KEY_WORD,
				KEY_CONTENT }, null, null, null, null, null, "30");
	}

	
	public Cursor gettblAnh_Viet(String chuoi) {
		String selectQuery = "select * from anh_viet where word LIKE ? LIMIT 25";
		// Prefix search capped at 25 rows; "ab" becomes "ab%", and any % or _ in chuoi also acts
		// as a wildcard.
		return db.rawQuery(selectQuery, new String[] { chuoi + "%" });

	}

	// ---retrieves a particular entry---
	public Cursor gettblAnh_Viet(long rowId) throws SQLException {
		// The cursor is moved to its first row; when no id matches it is empty, and callers must
		// check its count before reading.
		Cursor mCursor = db.query(true, DATABASE_TABLE, new String[] { KEY_ID,
				KEY_WORD, KEY_CONTENT }, KEY_ID + "=" + rowId, null, null,
				null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	
	
	public Cursor gettblAnh_Viet_contentWord(String contentWord)
			throws SQLException {
		// Exact match on word, bound as an argument, so quotes in the text need no escaping.
		Cursor mCursor = db.query(true, DATABASE_TABLE, new String[] { KEY_ID,
				KEY_WORD, KEY_CONTENT }, KEY_WORD + "=?",
				new String[] { String.valueOf(contentWord) },
				null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	// ---updates an entry---
	public boolean updatetblAnh_Viet(long rowId, String word, String content) {
		ContentValues args = new ContentValues();

		args.put(KEY_WORD, word);
		args.put(KEY_CONTENT, content);
		// Replaces both word and content for the row and returns true when it existed.
		return db.update(DATABASE_TABLE, args, KEY_ID + "=" + rowId, null) > 0;
	}

	

}
