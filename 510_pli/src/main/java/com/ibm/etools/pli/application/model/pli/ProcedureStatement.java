/*
 * Node for a procedure statement. It holds ordered parameters, return attributes and procedure
 * options, a recursive flag and two single attributes for scope and suppression, and it inherits
 * both condition and label prefixes.
 */
package com.ibm.etools.pli.application.model.pli;

import java.util.List;

public interface ProcedureStatement extends ConditionPrefixable, LabelPrefixable, PLINode {
	public static final String copyright =
		 "  Licensed Materials - Property of Example Vendor.  \u00A9 Copyright Example Vendor 2014. All rights reserved. " +
		 " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	List<Reference> getParameters();

	List<Attribute> getReturns();

	List<ProcedureOption> getOptions();

	/**
	 * A plain boolean with no unset or isSet pair, so "not recursive" and "not stated" cannot be
	 * told apart.
	 */
	boolean isRecursive();

	void setRecursive(boolean value);

	Attribute getScopeAttribute();

	void setScopeAttribute(Attribute value);

	Attribute getSuppressAttribute();

	void setSuppressAttribute(Attribute value);

}
