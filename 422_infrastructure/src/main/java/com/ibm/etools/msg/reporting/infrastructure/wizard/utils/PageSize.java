/*
 * Immutable page size option that holds its display text, a width and height as floats, and a flag
 * marking the size chosen by default.
 */
package com.ibm.etools.msg.reporting.infrastructure.wizard.utils;

public class PageSize {
	
	static final String COPYRIGHT = "Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00a9 Copyright Example Corp 2004, 2011.";
	
	private String displayText = "";
	private float width = 0;
	private float height = 0;
	private boolean isDefault = false;
	
	public PageSize(String displayText,float width, float height, boolean isDefault) {
		this.displayText=displayText;
		this.width=width;
		this.height=height;
		this.isDefault=isDefault;
	}
	
	public String getDisplayText() {
		return displayText;
	}
	
	public float getWidth() {
		return width;
	}
	
	public float getHeight() {
		return height;
	}

	public boolean isDefault() {
		return isDefault;
	}
	

}
