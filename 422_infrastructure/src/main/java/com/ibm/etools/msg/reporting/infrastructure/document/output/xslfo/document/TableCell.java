package com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.document;

import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.ITableCell;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IText;
import com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.taglib.XslFoTableCell;

/**
 * Customized XSL-FO tag library [table-cell] element, which creates a table
 * cell using the {@link XslFoTableCell} and provides convenient methods to
 * interact with the [table-cell] element directly.
 * 
 */
public class TableCell extends XslFoTableCell implements ITableCell {

	// Class-wide static info
	// ======================

	static final String COPYRIGHT = "Northwind Confidential \r\n" + //$NON-NLS-1$
			" OCO Source Materials \r\n" + //$NON-NLS-1$
			" 5724-I66 \r\n" + //$NON-NLS-1$
			" \u00A9 Copyright Northwind Systems 2009, 2011."; //$NON-NLS-1$

	/**
	 * Initializes a new instance of the {@link TableCell} class.
	 * 
	 */
	public TableCell() {
		// intentionally empty
	}

	/**
	 * Add an {@link IText} element to the {@link TableCell}.
	 * 
	 * @param text
	 * 
	 */
	public void addText(IText text) {
		// Null texts are ignored, so a null coming from createText adds nothing to the cell.
		if (text != null) {
			getElements().add(text);
		}
	}
}
