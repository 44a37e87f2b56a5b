/*
 * One entry of a procedure list, made up of a procedure name as a Reference and an environment
 * name as a Literal.
 */
package com.ibm.etools.pli.application.model.pli;

public interface ProcedureListItem extends PLINode {
	public static final String copyright =
		 "  Licensed Materials - Property of Example Vendor.  \u00A9 Copyright Example Vendor 2014. All rights reserved. " +
		 " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	Reference getProcedureName();

	void setProcedureName(Reference value);

	/**
	 * A Literal rather than a Reference, so it is kept as written text and not as a resolved name.
	 */
	Literal getEnvironmentName();

	void setEnvironmentName(Literal value);

}
