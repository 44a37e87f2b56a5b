/*
 * Gives the two slots of WTPair flow-control names: the first slot holds the value and the second
 * the page name, reached through getP1/getP2 and setP1/setP2.
 */
package com.ibm.etools.iseries.webtools.WebInt;

/**
 * This class define Flow Control Item 
 */

public class FlowControlItem extends WTPair {

	public static final String
	Copyright = "(C) Copyright Example Corp. 2002  All Rights Reserved."; 
	
	public FlowControlItem(String value, String pageName) {
		super(value, pageName);
	}
	
	public String getValue() {
		return getP1();
	}
	
	public String getPageName() {
		return getP2();
	}

	public void setValue(String v) {
		setP1(v);
	}
	public void setPageName(String v) {
		setP2(v);
	}
	
}
