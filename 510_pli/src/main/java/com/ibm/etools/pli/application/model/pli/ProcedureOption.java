/*
 * Wraps one procedure option kind in a tree node so it can sit in a statement's option list.
 */
package com.ibm.etools.pli.application.model.pli;

public interface ProcedureOption extends PLINode {
	public static final String copyright =
		 "  Licensed Materials - Property of Example Vendor.  \u00A9 Copyright Example Vendor 2014. All rights reserved. " +
		 " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * The kind comes from the ProcedureOptionType enum, so only its 31 declared constants can be
	 * stored.
	 */
	ProcedureOptionType getProcedureOptionType();

	void setProcedureOptionType(ProcedureOptionType value);

}
