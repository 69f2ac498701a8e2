/*
 * Rewrites the Word, Example1 and Example2 columns of every row in the Word table in place,
 * passing each value through Encypt or Decypt. Each method opens its own DBAdapter, walks the
 * getAlltbtWord cursor and closes both when it is done. Running Encypt twice adds a second layer.
 * Decypt removes one layer and leaves text that is not ciphertext as it was.
 */
package melrera.essentialword.tools;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import melrera.essitialword.database.DBAdapter;

public class EncyptDB {

	Context ctx;

	public EncyptDB(Context ctx) {
		this.ctx = ctx;
	}

	public void Encypt() {
		Encypt encypt = new Encypt();

		DBAdapter db = new DBAdapter(ctx);
		db.open();

		Cursor c = db.getAlltbtWord();
		// On an empty table, isAfterLast is already true after moveToFirst, so the loop does not
		// run.
		c.moveToFirst();
		while (!c.isAfterLast()) {
			int rowID = c.getInt(0);
			// Indexes 0, 2, 15 and 16 follow the projection order of getAlltbtWord (idWord, Word,
			// Example1, Example2).
			String Word = c.getString(2);
			String example1=c.getString(15);
			String example2=c.getString(16);
			
			String WordEncypt = encypt.Encypt(Word);
			String example1Encypt=encypt.Encypt(example1);
			String example2Encypt=encypt.Encypt(example2);
			Log.d("", WordEncypt);
			
			// Writes all three converted values back to the row with the same idWord and leaves
			// the other columns unchanged.
			db.updateEncypt(rowID, WordEncypt, example1Encypt, example2Encypt);
			c.moveToNext();

		}
		c.close();
		db.close();
	}

	public void Decypt() {
		Encypt encypt = new Encypt();

		DBAdapter db = new DBAdapter(ctx);
		db.open();

		Cursor c = db.getAlltbtWord();
		c.moveToFirst();
		while (!c.isAfterLast()) {
			int rowID = c.getInt(0);
			String Word = c.getString(2);
			String example1=c.getString(15);
			String example2=c.getString(16);
			
			String WordEncypt = encypt.Decypt(Word);
			String example1Encypt=encypt.Decypt(example1);
			String example2Encypt=encypt.Decypt(example2);
			Log.d("", WordEncypt);
			
			db.updateEncypt(rowID, WordEncypt, example1Encypt, example2Encypt);
			c.moveToNext();

		}
		c.close();
		db.close();
	}

}
