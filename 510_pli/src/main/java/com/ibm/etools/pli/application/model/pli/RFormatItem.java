/*
 * Format item that holds one Reference to a label; it adds nothing else to FormatItem.
 */
package com.ibm.etools.pli.application.model.pli;

public interface RFormatItem extends FormatItem {
	public static final String copyright =
		 "  Licensed Materials - Property of Example Vendor.  \u00A9 Copyright Example Vendor 2014. All rights reserved. " +
		 " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * A Reference and not a String, so the label is stored as a name reference node.
	 */
	Reference getLabelReference();

	void setLabelReference(Reference value);

}
