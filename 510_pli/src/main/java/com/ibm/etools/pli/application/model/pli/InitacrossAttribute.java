package com.ibm.etools.pli.application.model.pli;

import java.util.List;

/**
 * An attribute holding a list of initial item lists. The list may be empty and keeps the order of
 * its entries.
 */
public interface InitacrossAttribute extends Attribute {

    public static final String copyright = "  Licensed Materials - Property of Example Vendor.  © Copyright Example Vendor 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Item List</b></em>' list.
	 * The list contents are of type {@link com.ibm.etools.pli.application.model.pli.InitialItemList}.
	 * @return the value of the '<em>Item List</em>' list.
	 */
	List<InitialItemList> getItemList();
}
