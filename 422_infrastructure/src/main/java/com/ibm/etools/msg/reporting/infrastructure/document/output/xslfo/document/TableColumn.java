package com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.document;

import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.ITableColumn;
import com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.taglib.XslFoTableColumn;

/**
 * Customized XSL-FO tag library [table-column] element, which creates a table
 * column using the {@link XslFoTableColumn} and provides convenient methods to
 * interact with the [table-column] element directly.
 * 
 */
public class TableColumn extends XslFoTableColumn implements ITableColumn {

	// Class-wide static info
	// ======================

	static final String COPYRIGHT = "Northwind Confidential \r\n" + //$NON-NLS-1$
			" OCO Source Materials \r\n" + //$NON-NLS-1$
			" 5724-I66 \r\n" + //$NON-NLS-1$
			" \u00A9 Copyright Northwind Systems 2009, 2011."; //$NON-NLS-1$

	/**
	 * Initializes a new instance of the {@link TableColumn} class.
	 * 
	 */
	public TableColumn() {
		// intentionally empty
	}

	/**
	 * Initializes a new instance of the {@link TableColumn} class.
	 * 
	 */
	public TableColumn(float columnWidth) {
		super();
		// Width is passed straight to the setter; no range is checked.
		setColumnWidth(columnWidth);
	}

}
