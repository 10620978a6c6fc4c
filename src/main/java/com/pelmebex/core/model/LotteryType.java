/*
 * Describes one selectable lottery play: an id, a display name, a play-type code, a list of
 * options and a selection flag that always starts false.
 */
package com.pelmebex.core.model;

import java.util.ArrayList;

public class LotteryType {

	public String id = "";
	
	public String name = "";

	public String playType = "";

	public ArrayList options = new ArrayList();
	
	public boolean selected = false;
	
	public LotteryType() {
	}
	
	public LotteryType(String id, String name, String playType, ArrayList options) {
		this.id = id;
		this.name = name;
		this.playType = playType;
		this.selected = false;
		this.options = options;
	}
}
