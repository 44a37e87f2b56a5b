/*
 * Structure node that holds a list of StructureNode contents between references to its do and end
 * statements. The two references have setters, while the contents list has only a getter.
 */
package com.ibm.etools.pli.application.model.pli;

import java.util.List;

public interface DoGroup extends StructureNode {

	public static final String copyright = "  Licensed Materials - Property of Northwind Labs.  \u00a9 Copyright Northwind Labs 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs."; //$NON-NLS-1$

	NodeReference getDoStatement();

	void setDoStatement(NodeReference value);

	/**
	 * Since DoGroup is itself a StructureNode, this list can hold nested groups.
	 */
	List<StructureNode> getContents();

	NodeReference getEndStatement();

	void setEndStatement(NodeReference value);

}
