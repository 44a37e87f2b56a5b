/*
 * Immutable page orientation option that pairs its display text with an integer orientation code
 * and a flag marking the option chosen by default.
 */
package com.ibm.etools.msg.reporting.infrastructure.wizard.utils;

public class PageOrientation {
	
	static final String COPYRIGHT = "Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00a9 Copyright Example Corp 2004, 2011.";
	
	private String displayText = "";
	private int orientation = 0;
	private boolean isDefault = false;
	
	public PageOrientation(String displayText,int orientation,boolean isDefault) {
		this.displayText = displayText;
		this.orientation = orientation;
		this.isDefault = isDefault;
	}
	
	public String getDisplayText() {
		return displayText;
	}
	
	public int getOrientation() {
		return orientation;
	}

	public boolean isDefault() {
		return isDefault;
	}
}
