/*
 * Structure node for a qualify block. It refers to its opening and closing statements through
 * NodeReference values and holds the nested structure nodes between them.
 */
package com.ibm.etools.pli.application.model.pli;

import java.util.List;

public interface QualifyBlock extends StructureNode {
	public static final String copyright =
		 "  Licensed Materials - Property of Example Vendor.  \u00A9 Copyright Example Vendor 2014. All rights reserved. " +
		 " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Typed as NodeReference, as ProcedureBlock does for its statements, so the block refers to
	 * the statement node rather than holding it.
	 */
	NodeReference getQualifyStatement();

	void setQualifyStatement(NodeReference value);

	List<StructureNode> getContents();

	NodeReference getEndStatement();

	void setEndStatement(NodeReference value);

}
