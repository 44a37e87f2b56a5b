/*
 * Put statement whose target is an expression instead of a file, so output goes to a string.
 */
package com.ibm.etools.pli.application.model.pli;

public interface PutStringStatement extends PutStatement {
	public static final String copyright =
		 "  Licensed Materials - Property of Example Vendor.  \u00A9 Copyright Example Vendor 2014. All rights reserved. " +
		 " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * The target is a general Expression, so it may be any expression node, not only a name.
	 */
	Expression getString();

	void setString(Expression value);

}
