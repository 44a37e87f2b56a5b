package com.ibm.etools.iseries.rse.ui.view.objtable;

/**
 * This class keeps track of specifications for a specific column. It tracks:
 *
 * The column ID (one of the constants identifying a column)
 * The width of the column in the view
 * The property used to get this information from an IQSYSObject
 * A flag indicating if this is an additional detail column
 * The column header and the widths used for export and printing
 */
public class ObjectTableColumnSpec {
	/**
	 * Column ID
	 */
	public int cid;
	/**
	 * width of the column in the view
	 */
	public int width;
	/**
	 * preference symbol for this column
	 */
	public String preferenceSymbol;
	/**
	 * Property specification on the IQSYSObject
	 */
	public String property;
	/**
	 * Column header
	 */
	public String header;
	/**
	 * Flag indicating that this column is part of Extra Object Information
	 */
	public boolean extraDetail;
	/**
	 * Column width in an exported file
	 */
	public int exportWidth;
	/**
	 * Column width when printed
	 */
	public int printWidth;

	/**
	 * Fields are copied as given with no checks, so a null header or property, or a zero or
	 * negative width, is stored unchanged.
	 */
	public ObjectTableColumnSpec(int cid, String preferenceSymbol, int width, String property, boolean extra, String header, int exportWidth, int printWidth) {
		this.cid = cid;
		this.preferenceSymbol = preferenceSymbol;
		this.width = width;
		this.property = property;
		// The extra flag is what extractExtraDetail in the provider reads to decide whether extra
		// object information must be fetched.
		extraDetail = extra;
		this.header = header;
		this.exportWidth = exportWidth;
		this.printWidth = printWidth;
	}
}
