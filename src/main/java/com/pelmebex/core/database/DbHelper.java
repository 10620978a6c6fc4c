/*
 * Opens the database named in DbSchema at version 1 and, on first creation, builds its single
 * records table through createTable.
 */
package com.pelmebex.core.database;

import static com.pelmebex.core.database.DbSchema.*;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {
	
	public DbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createTable(db, NumsStore.getTableName());
	}
	
	//create table 
	private void createTable(SQLiteDatabase db, String tableName) {
		StringBuilder createDb = new StringBuilder();
		// Column order here must match the value order in DbSchema.VALUES_SQL and
		// NumsStore.insertRecord, since inserts bind values by position with no column list. IF
		// NOT EXISTS makes the statement harmless when the table already exists.
		createDb.append("CREATE TABLE IF NOT EXISTS ").append(tableName).append(" (")
				.append(RECORD_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
				.append(LOTTERY_KEY).append(" VARCHAR, ")
				.append(ISSUE).append(" VARCHAR, ")
				.append(DATE).append(" VARCHAR, ")
				.append(NUMS_TYPE).append(" INTEGER, ")
				.append(NUMS).append(" VARCHAR, ")
				.append(CREATE_TIME).append(" VARCHAR, ")
				.append(TIMES).append(" INTEGER, ")
				.append(HITS).append(" VARCHAR, ")
				.append(FILTERS).append(" VARCHAR, ")
				.append(OTHER_INFO).append(" VARCHAR)");
		db.execSQL(createDb.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
