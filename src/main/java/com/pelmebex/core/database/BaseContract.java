package com.pelmebex.core.database;

/**
 * @ClassName: BaseContract
 * 保存常用字段名称，字段定义统一格式[CONTENT_(Table_Row_Name)]
 */
public class BaseContract {

	/**
	 * colum definition Format as CONTENT_(Main AttributeName)
	 */
	protected static final String CONTENT_PIRMARY = "_id";

	/**
	 * These column names must match the strings the content provider actually exposes.
	 */
	protected static final String CONTENT_SSQ_TIME = "time";

	protected static final String CONTENT_SSQ_RED = "red";

	protected static final String CONTENT_SSQ_BLUE = "blue";
}
