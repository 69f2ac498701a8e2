/*
 * Wraps the SQLite database file tuvungtoiec, centred on the Word table of vocabulary entries. The
 * helper runs the creation SQL when the file is first created. open() must be called before any
 * other method, because they all use the db field it sets. Queries select rows by id, word text or
 * favourite flag. Updates change single columns by row id or by word. A separate key table is read
 * and written by id, and anh_viet is searched by prefix. Single-row lookups return the cursor
 * already moved to its first row, and the caller closes it.
 */
package melrera.essitialword.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBAdapter {
	/**
	 * Column names shared by every query; the projection order in getAlltbtWord fixes the cursor
	 * indexes callers read.
	 */
	static final String KEY_ID = "idWord";
	static final String KEY_SUBJECT = "Subject";
	static final String KEY_WORD = "Word";
	static final String KEY_TYPE = "Type";
	static final String KEY_PHONETIC = "Phonetic";
	static final String KEY_MEAN = "Mean";
	static final String KEY_SYNONYMS = "Synonyms";
	static final String KEY_SENTENCE = "Sentence";
	static final String KEY_FAVOURITEWORD = "FavouriteWord";
	static final String KEY_ADEQUATEMEAN = "AdequateMean";
	static final String KEY_PHARAGRAPH = "Pharagraph";
	static final String KEY_FAVORITELESSON = "FavoriteLesson";
	static final String KEY_PLAYLISTLESSON = "PlayListLesson";
	static final String KEY_EXPLAIN1 = "Explain1";
	static final String KEY_EXPLAIN2 = "Explain2";
	static final String KEY_EXAMPLE1 = "Example1";
	static final String KEY_EXAMPLE2 = "Example2";
	static final String KEY_KEY = "key";
	static final String KEY_KEY_ID = "id";

	static final String TAG = "DBAdapter";

	static final String DATABASE_NAME = "tuvungtoiec";
	static final String DATABASE_TABLE = "Word";
	/**
	 * Raising this number makes the helper call onUpgrade the next time the database is opened.
	 */
	static final int DATABASE_VERSION = 2;
	static final String DATABASE_TABLE_KEY = "key";
	/**
	 * Built by concatenating the column constants, and executed only when the helper creates a new
	 * database file.
	 */
	static final String DATABASE_CREATE = "create table " + DATABASE_TABLE
			+ " (" + KEY_ID + " integer primary key autoincrement, "
			+ KEY_SUBJECT + " text not null, " + KEY_WORD + " text not null, "
			+ KEY_TYPE + " text not null, " + KEY_PHONETIC + " text not null, "
			+ KEY_MEAN + " text not null, " + KEY_SYNONYMS
			+ " text not null, " + KEY_SENTENCE + " text not null, "
			+ KEY_FAVOURITEWORD + " text not null, " + KEY_ADEQUATEMEAN
			+ " text not null," + KEY_PHARAGRAPH + " text not null, "
			+ KEY_FAVORITELESSON + " text not null, " + KEY_PLAYLISTLESSON
			+ " text not null);";

	final Context context;

	DatabaseHelper DBHelper;
	SQLiteDatabase db;

	public DBAdapter(Context ctx) {

		this.context = ctx;
		DBHelper = new DatabaseHelper(context);

	}

	private static class DatabaseHelper extends SQLiteOpenHelper {
		
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);

		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			try {
				// An SQLException is printed and swallowed, so opening still returns a database.
				db.execSQL(DATABASE_CREATE);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
					+ newVersion + ", which will destroy all old data");
			db.execSQL("DROP TABLE IF EXISTS contacts");
			onCreate(db);
		}
	}

	// ---opens the database---
	public DBAdapter open() throws SQLException {
		// The first call may create or upgrade the file; returning this allows new
		// DBAdapter(ctx).open() in one expression.
		db = DBHelper.getWritableDatabase();
		return this;
	}

	// ---closes the database---
	public void close() {
		DBHelper.close();
	}

	// ---inserts a word into the database---
	public long inserttblWord(String Subject, String Word, String Type,
			String Phonetic, String Mean, String Synonyms, String Sentence,
			String AdequateMean, String Pharagraph) {

		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_SUBJECT, Subject);
		initialValues.put(KEY_WORD, Word);
		initialValues.put(KEY_TYPE, Type);
		initialValues.put(KEY_PHONETIC, Phonetic);
		initialValues.put(KEY_MEAN, Mean);
		initialValues.put(KEY_SYNONYMS, Synonyms);
		initialValues.put(KEY_SENTENCE, Sentence);
		// New words start with the favourite, lesson and playlist flags at 0; insert returns the
		// new row id, or -1 on failure.
		initialValues.put(KEY_FAVOURITEWORD, 0);
		initialValues.put(KEY_ADEQUATEMEAN, AdequateMean);
		initialValues.put(KEY_PHARAGRAPH, Pharagraph);
		initialValues.put(KEY_FAVORITELESSON, 0);
		initialValues.put(KEY_PLAYLISTLESSON, 0);
		
		
		return db.insert(DATABASE_TABLE, null, initialValues);
	}

	// ---deletes a particular word---
	public boolean deletetblWord(long rowId) {
		// Returns true when at least one row was removed.
		return db.delete(DATABASE_TABLE, KEY_ID + "=" + rowId, null) > 0;
	}

	// ---retrieves all the words
	public Cursor getAlltbtWord() {
		// Cursor indexes: 0 idWord, 2 Word, 13–14 Explain1–2, 15–16 Example1–2.
		return db.query(DATABASE_TABLE, new String[] { KEY_ID, KEY_SUBJECT,
				KEY_WORD, KEY_TYPE, KEY_PHONETIC, KEY_MEAN, KEY_SYNONYMS,
				KEY_SENTENCE, KEY_FAVOURITEWORD, KEY_ADEQUATEMEAN,
				KEY_PHARAGRAPH, KEY_FAVORITELESSON, KEY_PLAYLISTLESSON,
				KEY_EXPLAIN1, KEY_EXPLAIN2, KEY_EXAMPLE1, KEY_EXAMPLE2 }, null,
				null, null, null, null, null);
	}

	public Cursor gettblAnh_Viet(String chuoi) {
		String selectQuery = "select * from anh_viet where word LIKE ? LIMIT 25";
		// Prefix match capped at 25 rows: "ab" becomes "ab%". Any % or _ inside chuoi also acts as
		// a wildcard.
		return db.rawQuery(selectQuery, new String[] { chuoi + "%" });

	}

	// ---retrieves a particular word---
	public Cursor gettblAnh_Viet(long rowId) throws SQLException {
		// Distinct lookup by id; when nothing matches, moveToFirst leaves the cursor empty, and
		// callers must check its count before reading.
		Cursor mCursor = db.query(true, DATABASE_TABLE, new String[] { KEY_ID,
				KEY_SUBJECT, KEY_WORD, KEY_TYPE, KEY_PHONETIC, KEY_MEAN,
				KEY_SYNONYMS, KEY_SENTENCE, KEY_FAVOURITEWORD,
				KEY_ADEQUATEMEAN, KEY_PHARAGRAPH, KEY_EXPLAIN1, KEY_EXPLAIN2,
				KEY_EXAMPLE1, KEY_EXAMPLE2 }, KEY_ID + "=" + rowId, null,
				null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**
	 * Reads the id and key columns from the separate key table for one id.
	 */
	public Cursor getKey(long rowId) throws SQLException {
		Cursor mCursor = db.query(true, DATABASE_TABLE_KEY, new String[] {
				KEY_KEY_ID, KEY_KEY }, KEY_KEY_ID + "=" + rowId, null, null,
				null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	
	public Cursor gettblAnh_VietThroughWord(String contentWord)
			throws SQLException {
		// Exact text match on Word, passed as a bound argument.
		Cursor mCursor = db.query(true, DATABASE_TABLE, new String[] { KEY_ID,
				KEY_SUBJECT, KEY_WORD, KEY_TYPE, KEY_PHONETIC, KEY_MEAN,
				KEY_SYNONYMS, KEY_SENTENCE, KEY_FAVOURITEWORD,
				KEY_ADEQUATEMEAN, KEY_PHARAGRAPH, KEY_EXPLAIN1, KEY_EXPLAIN2,
				KEY_EXAMPLE1, KEY_EXAMPLE2 }, KEY_WORD + "=?",
				new String[] { String.valueOf(contentWord) }, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	public Cursor gettblAnh_VietThroughFavoriteWord(String favoriteWord)
			throws SQLException {
		// Compares the FavouriteWord column as text; for example, "1" returns every row stored
		// with that flag.
		Cursor mCursor = db.query(true, DATABASE_TABLE, new String[] { KEY_ID,
				KEY_SUBJECT, KEY_WORD, KEY_TYPE, KEY_PHONETIC, KEY_MEAN,
				KEY_SYNONYMS, KEY_SENTENCE, KEY_FAVOURITEWORD,
				KEY_ADEQUATEMEAN, KEY_PHARAGRAPH, KEY_EXPLAIN1, KEY_EXPLAIN2,
				KEY_EXAMPLE1, KEY_EXAMPLE2 }, KEY_FAVOURITEWORD + "=?",
				new String[] { String.valueOf(favoriteWord) }, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	
	public Cursor gettblAnh_VietThroughPlayListLesson(String favoriteWord)
			throws SQLException {
		// Filters on FavouriteWord like the previous method, but its projection ends with
		// FavoriteLesson and PlayListLesson instead of the Explain and Example columns.
		Cursor mCursor = db.query(true, DATABASE_TABLE, new String[] { KEY_ID,
				KEY_SUBJECT, KEY_WORD, KEY_TYPE, KEY_PHONETIC, KEY_MEAN,
				KEY_SYNONYMS, KEY_SENTENCE, KEY_FAVOURITEWORD,
				KEY_ADEQUATEMEAN, KEY_PHARAGRAPH, KEY_FAVORITELESSON, KEY_PLAYLISTLESSON }, KEY_FAVOURITEWORD + "=?",
				new String[] { String.valueOf(favoriteWord) }, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	// ---updates the favourite flag of a word---
	public boolean updatetblWord_FavoriteWord(String Word, String FavouriteWord) {
		ContentValues args = new ContentValues();

		args.put(KEY_FAVOURITEWORD, FavouriteWord);

		// Updates every row whose Word equals the argument and returns true if any row changed.
		return db.update(DATABASE_TABLE, args, KEY_WORD + "=?",
				new String[] { String.valueOf(Word) }) > 0;
	}

	public boolean updatetblWord_AdequateMean(long rowID, String adequateMean) {
		ContentValues args = new ContentValues();

		args.put(KEY_ADEQUATEMEAN, adequateMean);
		Log.v("check", adequateMean);
		// The id is quoted as a text literal; SQLite converts it to the integer key when it
		// compares, so this matches the same row as the unquoted form.
		return db.update(DATABASE_TABLE, args, KEY_ID + "=" + "'" + rowID + "'",
				null) > 0;
	}

	/**
	 * Writes both explanations and both examples for one row in a single update.
	 */
	public boolean updatetblWord_check(long rowID, String explain1,
			String explain2, String example1, String example2) {
		ContentValues args = new ContentValues();
		args.put(KEY_EXPLAIN1, explain1);
		args.put(KEY_EXPLAIN2, explain2);
		args.put(KEY_EXAMPLE1, example1);
		args.put(KEY_EXAMPLE2, example2);

		return db.update(DATABASE_TABLE, args, KEY_ID + "=" + "'" + rowID + "'",
				null) > 0;
	}

	public boolean updatetblWord_Pharagraph(long rowID, String Pharagraph) {
		ContentValues args = new ContentValues();

		args.put(KEY_PHARAGRAPH, Pharagraph);

		return db.update(DATABASE_TABLE, args, KEY_ID + "=" + rowID, null) > 0;
	}

	public boolean updateKey(long rowID, String key) {
		ContentValues args = new ContentValues();

		args.put(KEY_KEY, key);

		return db.update(DATABASE_TABLE_KEY, args, KEY_KEY_ID + "=" + rowID,
				null) > 0;
	}
	
	/**
	 * EncyptDB writes its converted Word, Example1 and Example2 values back through this method.
	 */
	public boolean updateEncypt(long rowID,String Word,String example1,String example2) {
		ContentValues args = new ContentValues();

		args.put(KEY_WORD, Word);
		args.put(KEY_EXAMPLE1, example1);
		args.put(KEY_EXAMPLE2, example2);
		
		

		return db.update(DATABASE_TABLE, args, KEY_ID + "=" + rowID,
				null) > 0;
	}

	/**
	 * Stores the playlist flag as given, with no check on its value.
	 */
	public boolean updatetblWord_PlaylistLesson(long rowID, String PlaylistLesson) {
		ContentValues args = new ContentValues();

		args.put(KEY_PLAYLISTLESSON, PlaylistLesson);

		return db.update(DATABASE_TABLE, args, KEY_ID + "=" + rowID, null) > 0;
	}

}
