/*
 * Holds a label and a URL, tied to its owning PredictionFragment.
 */
package com.pelmebex.common.lottery;

public class ItemInfo {
	final PredictionFragment owner;
	public String label;
	public String url;

	public ItemInfo(PredictionFragment owner){
		this.owner = owner;
	}
}
