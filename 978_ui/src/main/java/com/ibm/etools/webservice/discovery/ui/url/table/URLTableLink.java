/*
 * Defines link status codes and a base handler that claims no table cell and does nothing when a
 * link is followed; the table asks getURLType before it calls doLink.
 */
package com.ibm.etools.webservice.discovery.ui.url.table;

public class URLTableLink {
	public static final int URL_GOOD = 0;
	public static final int URL_LOADING = 1;
	public static final int URL_BAD = 2;
	public static final int URL_NOT_HANDLED = 3;

	/**
	 * GOOD shows a hand cursor and LOADING a wait cursor, while BAD or NOT_HANDLED leave the cell
	 * drawn as plain, unclickable text.
	 */
	public int getURLType(Object data, int columnIndex) {
		return URL_NOT_HANDLED;
	}
	
	public void doLink(Object data, int columnIndex) {
	}
}
