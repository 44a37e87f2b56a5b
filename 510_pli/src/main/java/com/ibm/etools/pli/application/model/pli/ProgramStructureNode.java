/*
 * Root structure node for a program; its only member is the ordered list of top-level structure
 * children.
 */
package com.ibm.etools.pli.application.model.pli;

import java.util.List;

public interface ProgramStructureNode extends StructureNode {
	public static final String copyright =
		 "  Licensed Materials - Property of Example Vendor.  \u00A9 Copyright Example Vendor 2014. All rights reserved. " +
		 " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Children are StructureNode values, so blocks of any structure kind can appear at the top
	 * level.
	 */
	List<StructureNode> getContents();

}
