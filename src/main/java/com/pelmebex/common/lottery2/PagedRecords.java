/*
 * Holds one page of records with its page number and page total.
 */
package com.pelmebex.common.lottery2;

import java.util.ArrayList;

public class PagedRecords {
	public ArrayList records;
	public int currentPage;
	public int pageCount;
	
	public PagedRecords() {
		records = new ArrayList();
	}
}
