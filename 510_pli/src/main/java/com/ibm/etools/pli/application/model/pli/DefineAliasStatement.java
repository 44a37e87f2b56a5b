/*
 * Statement node pairing a PLIName, read and replaced through a getter and setter, with a list of
 * Attribute entries that has a getter only.
 */
package com.ibm.etools.pli.application.model.pli;

import java.util.List;

public interface DefineAliasStatement extends PLINode {

	public static final String copyright = "  Licensed Materials - Property of Northwind Labs.  \u00a9 Copyright Northwind Labs 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs."; //$NON-NLS-1$

	PLIName getName();

	void setName(PLIName value);

	List<Attribute> getAttributes();

}
