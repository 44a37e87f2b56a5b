package com.ibm.etools.pli.application.model.pli;

import java.util.List;

/**
 * A descriptor that holds two separate lists, bounds and attributes. Either list may be empty, and
 * the two are not paired by index.
 */
public interface GenericDescriptorAttributes extends GenericDescriptor {

    public static final String copyright = "  Licensed Materials - Property of Example Vendor.  © Copyright Example Vendor 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Bounds</b></em>' list.
	 * The list contents are of type {@link com.ibm.etools.pli.application.model.pli.Bounds}.
	 * @return the value of the '<em>Bounds</em>' list.
	 */
	List<Bounds> getBounds();

	/**
	 * Returns the value of the '<em><b>Attributes</b></em>' list.
	 * The list contents are of type {@link com.ibm.etools.pli.application.model.pli.Attribute}.
	 * @return the value of the '<em>Attributes</em>' list.
	 */
	List<Attribute> getAttributes();
}
