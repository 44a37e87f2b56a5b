/*
 * Node for a unary prefix operator; it stores only which operator it is, as a PrefixOperatorType.
 */
package com.ibm.etools.pli.application.model.pli;

public interface PrefixOperator extends PLINode {
	public static final String copyright =
		 "  Licensed Materials - Property of Example Vendor.  \u00A9 Copyright Example Vendor 2014. All rights reserved. " +
		 " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * The type is an enum constant, so comparing operators needs no string handling.
	 */
	PrefixOperatorType getType();

	void setType(PrefixOperatorType value);

}
