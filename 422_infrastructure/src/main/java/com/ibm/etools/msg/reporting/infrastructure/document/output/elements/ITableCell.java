/*
 * Table cell element carrying ITableCellAttributes. Its single own method, addText, takes an
 * IText, so cell content is given as text elements with their own attributes rather than as bare
 * strings.
 */
package com.ibm.etools.msg.reporting.infrastructure.document.output.elements;

import com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITableCellAttributes;

public interface ITableCell extends IDocumentElement, ITableCellAttributes {

	public static final String COPYRIGHT = "Sample Vendor Confidential \r\n" + //$NON-NLS-1$
			" OCO Source Materials \r\n" + //$NON-NLS-1$
			" 5724-I66 \r\n" + //$NON-NLS-1$
			" \u00A9 Copyright Sample Vendor 2009, 2011."; //$NON-NLS-1$

	public void addText(IText textElement);

}
