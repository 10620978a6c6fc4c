/*
 * Stores lottery records in the table built by DbHelper and reads them back as LotteryRecord
 * objects, using one writable database that the constructor opens. importHistory maps generated
 * date strings to issue numbers, reads rows from the SsqContract provider and inserts one
 * reformatted record for each row whose date is in that map.
 */
package com.pelmebex.core.database;

import static com.pelmebex.core.database.DbSchema.*;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.pelmebex.common.trend.TrendHelper;
import com.pelmebex.common.util.CommonUtils;
import com.pelmebex.core.model.LotteryRecord;
import com.pelmebex.lottery.LotteryType;

import java.util.ArrayList;
import java.util.HashMap;

public class NumsStore {
	private DbHelper dbHelper;
	private SQLiteDatabase database;

	public NumsStore(Context context) {
		dbHelper = new DbHelper(context);
		database = dbHelper.getWritableDatabase();
	}
	
	public static String getTableName() {
		return DB_TABLE_NUMS;
	} 
	
	//insert one lottery record
	public void insertRecord(String tablename, LotteryRecord info) {
		if (tablename == null || info == null) return;
		
		// Any exception is printed and swallowed. setTransactionSuccessful is then skipped, so
		// endTransaction rolls the insert back and the caller gets no signal.
		database.beginTransaction();
		try {			
			database.execSQL(INSERT_SQL + tablename + VALUES_SQL,
					new Object[] { info.gameCode, info.issue, info.date, info.playType, info.numbers, info.createTime,
									info.multiple, info.prizeInfo, info.filters, info.remark });
			database.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();		
		} finally {
			database.endTransaction();
		}	
	}
	
	public void deleteRecords (String table, String where, String[] deletions) {
		try {
			// Nothing is deleted unless the table and the where clause are non-empty and an
			// argument array is given, so an empty where clause never clears the whole table.
			if (!TextUtils.isEmpty(table) && !TextUtils.isEmpty(where) 
					&& null != deletions) {
				database.delete(table, where, deletions);	
			}				
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//query records with optional selection, order and limit
	public ArrayList queryRecords(String table, String order, int orderSign, String limit, String selection) {
		// Returns null for a null table or a null cursor, and otherwise a possibly empty list.
		// Selection, order and limit are appended verbatim to the SQL text.
		if (table == null) return null;
		
		ArrayList<LotteryRecord> records = new ArrayList<LotteryRecord>();
		StringBuilder rawQuery = new StringBuilder();
		rawQuery.append(SELECT_ALL_HEAD).append(table);		
		
		if (selection!= null && selection.trim().length() > 0) {
			rawQuery.append(WHERE).append(selection);
		}
		
		if (order != null && order.trim().length() > 0) {
			rawQuery.append(ORDER_BY).append(order);
		}	
		
		//orderSign:0 default order ,else <0 desc
		if (0 != orderSign && order != null && order.trim().length() > 0) {
			String asc = orderSign < 0 ? " DESC " : " ASC ";
			rawQuery.append(" ").append(asc);
		}
		
		if (limit != null && limit.trim().length() > 0) {
			rawQuery.append(LIMIT).append(limit);
		}
		
		Cursor cursor = database.rawQuery(rawQuery.toString(), null);
		if (null == cursor) return null;
				
		while (cursor.moveToNext()) {
			// A row that fails to read is printed and skipped, so the list can be shorter than the
			// cursor.
			try{
				LotteryRecord info = new LotteryRecord();
				info.id = cursor.getInt(cursor.getColumnIndex(RECORD_ID));
				info.gameCode = cursor.getString(cursor.getColumnIndex(LOTTERY_KEY));
				info.issue = cursor.getString(cursor.getColumnIndex(ISSUE));
				info.date = cursor.getString(cursor.getColumnIndex(DATE));
				info.playType = cursor.getInt(cursor.getColumnIndex(NUMS_TYPE));
				info.numbers = cursor.getString(cursor.getColumnIndex(NUMS));
				info.createTime = cursor.getString(cursor.getColumnIndex(CREATE_TIME));
				info.multiple = cursor.getInt(cursor.getColumnIndex(TIMES));
				info.prizeInfo = cursor.getString(cursor.getColumnIndex(HITS));
				info.filters = cursor.getString(cursor.getColumnIndex(FILTERS));
				info.remark = cursor.getString(cursor.getColumnIndex(OTHER_INFO));
				
				records.add(info);
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		cursor.close();

		return records;
	}
	
	//imports the 2014 shuangseqiu numbers from the doubleball provider
	public static void importHistory(Context context) {
		HashMap<String, String> dataMap = new HashMap<String, String>();
    	int[] days = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    	int iss = 1;
    	int dOfw = 0;

    	// Walks the months from index 2, with dOfw counting days from that month's first day; keys
    	// start once dOfw reaches 8. At m=2, d=9, dOfw is 8, so dofw is 2: the key gets issue
    	// 2014012+1, and iss then rises to 2. At d=10, dofw is 3 and the issue is 2014012+2, with
    	// iss unchanged, so iss advances only after dofw 2, 4 or 7.
    	for (int m = 2; m <= days.length; m++) {
    		for (int d = 1; d <= days[m - 1]; d++) {
    			if (dOfw >= 8) {
    				int dofw = dOfw % 7 + 1;
    				String date = "2014-" + CommonUtils.padTwoDigits(m) + "-" + CommonUtils.padTwoDigits(d);
    				String issue = "" + (2014012 + iss);
    				dataMap.put(date, issue);
    				if (dofw == 2 || dofw == 4 || dofw == 7) {
    					iss++;
    				}
    			} 
    			dOfw++;
    		}
    	}

		
		NumsStore dbStorage = new NumsStore(context);
    	String[] proj = {SsqContract.Ssqes._ID, SsqContract.Ssqes.COLUMN_TIME, SsqContract.Ssqes.COLUMN_RED, SsqContract.Ssqes.COLUMN_BLUE};

    	Cursor cursor = context.getContentResolver().query(SsqContract.CONTENT_URI, proj, null, null, null);
    	try {
    		if (cursor != null && cursor.moveToFirst()) {
    			String time;
    			String red;
    			String blue;
    			String nums;
    			do {
    				try {
    					time = cursor.getString(cursor.getColumnIndex(SsqContract.Ssqes.COLUMN_TIME));
    					red = cursor.getString(cursor.getColumnIndex(SsqContract.Ssqes.COLUMN_RED));
    		    		blue = cursor.getString(cursor.getColumnIndex(SsqContract.Ssqes.COLUMN_BLUE));
    		    		// Rows with a missing or blank red or blue value, or a time absent from
    		    		// dataMap, are skipped, and a row that throws is printed and passed over.
    		    		if (red != null && blue != null && red.trim().length() > 0 && blue.trim().length() > 0) {
    		    			String issue = dataMap.get(time);
    		    			if (!TextUtils.isEmpty(issue)) {
    		    				// Collapses runs of spaces to single spaces, then joins with
    		    				// commas and appends + and blue; red "01  05 12" with blue "07"
    		    				// becomes "01,05,12+07".
    		    				nums = red.trim().replaceAll("          ", " ").replaceAll("       ", " ") .replaceAll("      ", " ").replaceAll("     ", " ").replaceAll("    ", " ").replaceAll("   ", " ").replaceAll("  ", " ").trim().replaceAll(" ", ",") + "+" + blue.trim();
    		    				LotteryRecord iniInfo = new LotteryRecord(TrendHelper.getCode(LotteryType.SHUANGSEQIU), issue, 0, nums);
    		        			dbStorage.insertRecord(NumsStore.getTableName(), iniInfo);
    		    			}
    		    		}    					
    				} catch (Exception e) {
    					e.printStackTrace();
    				}
                } while (cursor.moveToNext());
    		}
    	} finally {
    		if (cursor != null) cursor.close();
    		// Closing the helper closes the database that dbStorage opened, after all inserts are
    		// done.
    		dbStorage.dbHelper.close();
    	}	
	}
}
