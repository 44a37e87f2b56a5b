package com.ibm.etools.pli.application.model.pli;

import java.util.List;

/**
 * Statement node holding a name, a list of OrdinalValue entries, a precision attribute and a sign
 * attribute; only the values list lacks a setter.
 */
public interface DefineOrdinalStatement extends PLINode {

	public static final String copyright = "  Licensed Materials - Property of Northwind Labs.  \u00a9 Copyright Northwind Labs 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs."; //$NON-NLS-1$

	PLIName getName();

	void setName(PLIName value);

	List<OrdinalValue> getValues();

	PrecisionSpecAttribute getPrecisionAttribute();

	void setPrecisionAttribute(PrecisionSpecAttribute value);

	/**
	 * The sign is typed as the general Attribute, so any Attribute subtype can be stored here.
	 */
	Attribute getSignAttribute();

	void setSignAttribute(Attribute value);

}
