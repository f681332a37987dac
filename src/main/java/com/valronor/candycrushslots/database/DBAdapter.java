/*
 * Keeps users and their coin counts in the SQLite database "slots". open must run first, since db
 * is null until then and every other method uses it, either directly or through a getAll cursor.
 */
package com.valronor.candycrushslots.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valronor.candycrushslots.utils.User;

public class DBAdapter {

	private Context context;
	private SQLiteDatabase db;

	public DBAdapter(Context context) {
		this.context = context;
	}

	public void open() {
		db = context.openOrCreateDatabase("slots", 0, null);
		db.execSQL("CREATE TABLE IF NOT EXISTS users (name TEXT, coin INTEGER)");
	}

	public void close() {
		db.close();
	}

	public Cursor getAll() {
		return db.rawQuery("SELECT * FROM users", null);
	}

	public User getUser(String name, Cursor cursor) {
		// The loop moves the cursor forward, so a second lookup on the same cursor resumes past
		// rows already read. No match gives null.
		while (cursor.moveToNext()) {
			if (name.equals(cursor.getString(0))) {
				return new User(cursor.getString(1));
			}
		}
		return null;
	}

	public void updateUser(String name, String coin) {
		db.execSQL("UPDATE users SET coin = ? WHERE name = ?", new Object[] { coin, name });
	}
}
