package com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.document;

import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.ITableCell;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.ITableRow;
import com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.taglib.XslFoTableRow;

/**
 * Customized XSL-FO tag library [table-row] element, which creates a table row
 * using the {@link XslFoTableRow} and provides convenient methods to interact
 * with the [table-row] element directly.
 * 
 */
public class TableRow extends XslFoTableRow implements ITableRow {

	// Class-wide static info
	// ======================

	static final String COPYRIGHT = "Northwind Confidential \r\n" + //$NON-NLS-1$
			" OCO Source Materials \r\n" + //$NON-NLS-1$
			" 5724-I66 \r\n" + //$NON-NLS-1$
			" \u00A9 Copyright Northwind Systems 2009, 2011."; //$NON-NLS-1$

	/**
	 * Initializes a new instance of the {@link TableRow} class.
	 * 
	 */
	public TableRow() {
		// intentionally empty
	}

	/**
	 * Create a {@link TableCell} element.
	 * 
	 * @return {@link TableCell} element that has been created
	 * 
	 */
	public ITableCell createTableCell() {
		ITableCell tableCell = null;

		// create table cell
		tableCell = new TableCell();
		// The cell is appended, so cells keep the order in which they were created.
		getElements().add(tableCell);

		// return it
		return tableCell;
	}
}
