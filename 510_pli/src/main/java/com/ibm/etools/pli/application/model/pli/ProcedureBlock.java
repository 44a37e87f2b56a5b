/*
 * Structure node for a procedure block. It links to its opening and closing statements through
 * NodeReference values and holds the nested structure nodes between them in order.
 */
package com.ibm.etools.pli.application.model.pli;

import java.util.List;

public interface ProcedureBlock extends StructureNode {
	public static final String copyright =
		 "  Licensed Materials - Property of Example Vendor.  \u00A9 Copyright Example Vendor 2014. All rights reserved. " +
		 " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Typed as NodeReference, not as the statement node, so the block refers to the statement
	 * rather than holding it.
	 */
	NodeReference getProcedureStatement();

	void setProcedureStatement(NodeReference value);

	/**
	 * Holds StructureNode children, so procedure and other blocks can nest within this one.
	 */
	List<StructureNode> getContents();

	NodeReference getEndStatement();

	void setEndStatement(NodeReference value);

}
