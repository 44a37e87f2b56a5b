package com.ibm.etools.rdbexport.ui.util;

import org.eclipse.swt.graphics.Image;

/**
 * ExportResultTableElement
 */
public class ExportResultTableElement {
	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2001, 2002."; //$NON-NLS-1$

	/**
	 * Values of the row, one per column.
	 */
	protected Object[] values;

	/**
	 * Properties of the table columns.
	 */
	protected Object[] columnProperties;

	/**
	 * ExportResultTableElement constructor.
	 * 
	 * @param values
	 *            Object[]
	 * @param columnProperties
	 *            Object[]
	 */
	public ExportResultTableElement(Object[] values, Object[] columnProperties) {

		// Both arrays are kept by reference, so later changes by the caller show in this row.
		this.values = values;
		this.columnProperties = columnProperties;
	}

	/**
	 * getColumnText
	 * 
	 * @param columnIndex
	 *            int
	 * @return String
	 */
	public String getColumnText(int columnIndex) {

		// The following line will have a runtime error if the data types are
		// wrong.
		if (columnIndex == 0)
			return ""; //$NON-NLS-1$
		else
			return (String) values[columnIndex];
	}

	/**
	 * getColumnImage. Returns the status image, if the column holds one.
	 * 
	 * @return Image
	 */
	public Image getColumnImage(int columnIndex) {
		// Column 0 holds an Image and the other columns hold Strings; any column that is not an
		// Image gets no icon. An index past the end of values throws.
		if (values[columnIndex] instanceof Image)
			return (Image) values[columnIndex];
		else
			return null;
	}
}
