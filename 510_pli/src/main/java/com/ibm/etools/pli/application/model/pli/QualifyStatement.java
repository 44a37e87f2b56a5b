/*
 * Node for a qualify statement; it adds no members of its own beyond the condition and label
 * prefixes it inherits.
 */
package com.ibm.etools.pli.application.model.pli;

public interface QualifyStatement extends ConditionPrefixable, LabelPrefixable, PLINode {
	public static final String copyright =
		 "  Licensed Materials - Property of Example Vendor.  \u00A9 Copyright Example Vendor 2014. All rights reserved. " +
		 " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

}
