/*
 * Row element carrying ITableRowAttributes that creates cells through a no-argument
 * createTableCell and exposes a boolean isRowToBeFormatted query.
 */
package com.ibm.etools.msg.reporting.infrastructure.document.output.elements;

import com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITableRowAttributes;

public interface ITableRow extends IDocumentElement, ITableRowAttributes {

	public static final String COPYRIGHT = "Sample Vendor Confidential \r\n" + //$NON-NLS-1$
			" OCO Source Materials \r\n" + //$NON-NLS-1$
			" 5724-I66 \r\n" + //$NON-NLS-1$
			" \u00A9 Copyright Sample Vendor 2009, 2011."; //$NON-NLS-1$

	public ITableCell createTableCell();

	public boolean isRowToBeFormatted();

}
