/*
 * Holds one column definition for the library list: an id, a width, a property name, a header text
 * and a preference key, all filled by the constructor.
 */
package com.ibm.etools.iseries.rse.ui.view.liblist;

/**
 * Record for column definitions and preferences.
 */
public class LLColumnSpec {

	public int cid;
	public int width;
	public String property;
	public String header;
	public String preferenceSymbol;
	
	/**
	 * Constructor
	 */
	public LLColumnSpec(int cid, String preferenceSymbol, int width, String property, String header) {
		// The constructor takes preferenceSymbol second, before width, so its argument order
		// differs from the field order.
		this.cid = cid;
		this.preferenceSymbol = preferenceSymbol;
		this.width = width;
		this.property = property;
		this.header = header;
	}
}
