/*
 * Shared table names, column names and SQL fragments, imported statically by DbHelper and
 * NumsStore, which join the fragments into full statements.
 */
package com.pelmebex.core.database;

//database schema key value
public class DbSchema {
	/**
	 * 表名称和数据库名称
	 */
	public static final String DB_TABLE_NUMS 		= "mynums";
	public static final String DATABASE_NAME 		= "db_mynums.db";
	public static final int DATABASE_VERSION 		= 1;
	
	/*字段名称*/
	public static final String RECORD_ID 			=   "_id";        //INTEGER
	public static final String LOTTERY_KEY    		=   "lotterykey"; //VARCHAR
	public static final String NUMS_TYPE			=   "numstype";   //INTEGER
	public static final String ISSUE 				=   "issue";      //VARCHAR
	public static final String DATE     			=   "date"; 		  //VARCHAR
	public static final String NUMS         		=   "nums";       //VARCHAR
	public static final String CREATE_TIME			=   "createtime"; //VARCHAR
	public static final String TIMES   				=   "times";      //INTEGER
	public static final String HITS      		    =   "hits";       //VARCHAR
	public static final String FILTERS        		=   "filters";    //VARCHAR
	public static final String OTHER_INFO			=   "other";      //VARCHAR
	
	/*base sql*/
	public static final String INSERT_SQL			    = "INSERT INTO ";
	/**
	 * Starts with null so that the AUTOINCREMENT _id is assigned, followed by ten placeholders
	 * filled by position in the column order of DbHelper.createTable, so adding a column means
	 * changing both.
	 */
	public static final String VALUES_SQL			    = " VALUES(null, ?, ?, ?, ?, ?, ?," +
														    " ?, ?, ?, ?)";
	/**
	 * Each fragment carries its own surrounding spaces, so callers can append table names and
	 * clauses directly.
	 */
	public static final String SELECT_ALL_HEAD        = "SELECT * FROM ";
	public static final String WHERE        		    = " WHERE ";
	public static final String ORDER_BY				    = " ORDER BY ";
	public static final String LIMIT					= " limit ";
}
