/*
 * Column element with no methods beyond IDocumentElement and ITableColumnAttributes; ITable's
 * createTableColumn and createTableColumns take a float width for it.
 */
package com.ibm.etools.msg.reporting.infrastructure.document.output.elements;

import com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITableColumnAttributes;

public interface ITableColumn extends IDocumentElement, ITableColumnAttributes {

	public static final String COPYRIGHT = "Sample Vendor Confidential \r\n" + //$NON-NLS-1$
			" OCO Source Materials \r\n" + //$NON-NLS-1$
			" 5724-I66 \r\n" + //$NON-NLS-1$
			" \u00A9 Copyright Sample Vendor 2009, 2011."; //$NON-NLS-1$

}
