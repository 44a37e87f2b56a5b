/*
 * Top-level model for one program source file. It holds process directives and statements in
 * order, two separate structure trees (macro and PL/I), and a list of include statements stored
 * apart from the main statement list.
 */
package com.ibm.etools.pli.application.model.pli;

import java.util.List;

public interface ProgramSourceFile extends SourceFile {
	public static final String copyright =
		 "  Licensed Materials - Property of Example Vendor.  \u00A9 Copyright Example Vendor 2014. All rights reserved. " +
		 " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	List<ProcessDirective> getProcessDirectives();

	List<PLINode> getStatements();

	MacroProgramStructureNode getMacroStructure();

	void setMacroStructure(MacroProgramStructureNode value);

	ProgramStructureNode getPliStructure();

	void setPliStructure(ProgramStructureNode value);

	/**
	 * Only a getter is declared, so resolved include statements are added by changing the returned
	 * list.
	 */
	List<PLINode> getResolvedIncludeStatements();

}
