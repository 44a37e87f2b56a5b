/*
 * Attribute that carries a picture specification, held as a single Literal node.
 */
package com.ibm.etools.pli.application.model.pli;

public interface PictureAttribute extends Attribute {
	public static final String copyright =
		 "  Licensed Materials - Property of Example Vendor.  \u00A9 Copyright Example Vendor 2014. All rights reserved. " +
		 " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Typed as a Literal node rather than a plain String, so callers get the tree node and not
	 * only its text.
	 */
	Literal getPicSpecification();

	void setPicSpecification(Literal value);

}
