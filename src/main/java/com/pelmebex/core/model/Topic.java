/*
 * A tag with an id, label text and display color; the no-argument form keeps the gray default
 * color, sort -1 and the disabled state.
 */
package com.pelmebex.core.model;

public class Topic {
	
	public String id = "";
	
	public String color = "#2a2a2a";
	
	public int sort = -1;
	
	public String text = "";
	
	public boolean enabled = false; 
	
	private static Topic defaultInstance = new Topic();
	
	public Topic() {
		
	}
	
	public Topic(String id, String text, String color) {
		this.id = id;
		this.text = text;
		this.color = color;
	}
}
