/*
 * Each instance creates its own TableCore, and doEnd always returns an empty string.
 */
package com.ibm.etools.siteedit.sitetags.core;

public class TableTagProxy{
	private TableCore table;

	public TableTagProxy() {
		table = new TableCore();
	}
  
	public String doEnd(){
		return "";
	}
}
