package com.ibm.etools.pli.application.model.pli;

import java.util.List;

/**
 * A statement that can carry condition and label prefixes, with its options kept as a list that
 * may hold more than one entry.
 */
public interface FreeStatement extends ConditionPrefixable, LabelPrefixable, PLINode {

    public static final String copyright = "  Licensed Materials - Property of Example Vendor.  © Copyright Example Vendor 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Free Options</b></em>' list.
	 * The list contents are of type {@link com.ibm.etools.pli.application.model.pli.FreeOption}.
	 * @return the value of the '<em>Free Options</em>' list.
	 */
	List<FreeOption> getFreeOptions();
}
