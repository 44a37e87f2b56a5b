package com.ibm.etools.pli.application.model.pli;

import java.util.List;

/**
 * A labelled statement that holds its format items in source order as a list.
 */
public interface FormatStatement extends LabelPrefixable, PLINode {

    public static final String copyright = "  Licensed Materials - Property of Example Vendor.  © Copyright Example Vendor 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Format Items</b></em>' list.
	 * @return the value of the '<em>Format Items</em>' list.
	 */
	List<FormatItem> getFormatItems();
}
