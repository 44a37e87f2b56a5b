/*
 * Describes one parameter by two ordered lists, its bounds and its attributes, with no scalar
 * fields of its own.
 */
package com.ibm.etools.pli.application.model.pli;

import java.util.List;

public interface ParameterDescription extends PLINode {
	public static final String copyright =
		 "  Licensed Materials - Property of Example Vendor.  \u00A9 Copyright Example Vendor 2014. All rights reserved. " +
		 " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Bounds and attributes are kept in separate lists, so a parameter can have attributes with no
	 * bounds and the reverse.
	 */
	List<Bounds> getBounds();

	List<Attribute> getAttributes();

}
