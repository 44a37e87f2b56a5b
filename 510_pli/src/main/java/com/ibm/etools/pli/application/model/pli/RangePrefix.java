/*
 * Range subtype that stores its prefix as one plain String value.
 */
package com.ibm.etools.pli.application.model.pli;

public interface RangePrefix extends Range {
	public static final String copyright =
		 "  Licensed Materials - Property of Example Vendor.  \u00A9 Copyright Example Vendor 2014. All rights reserved. " +
		 " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Kept as raw text, not as a node, so this model does not check the prefix's form.
	 */
	String getRangePrefix();

	void setRangePrefix(String value);

}
