/*
 * Plain holder for one pager item's data, position, expanded flag and offsets.
 */
package com.pelmebex.core.view;

class ItemInfo {
	Object data;
	int position;
	boolean expanded;
	float startOffset;
	float endOffset;
}
