/*
 * Base for output statements. It holds a data specification and inherits condition and label
 * prefixes; file and string variants extend it.
 */
package com.ibm.etools.pli.application.model.pli;

public interface PutStatement extends ConditionPrefixable, LabelPrefixable, PLINode {
	public static final String copyright =
		 "  Licensed Materials - Property of Example Vendor.  \u00A9 Copyright Example Vendor 2014. All rights reserved. " +
		 " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Declared here rather than on each subtype, so every put statement variant shares one data
	 * specification property.
	 */
	DataSpecification getDataSpecification();

	void setDataSpecification(DataSpecification value);

}
