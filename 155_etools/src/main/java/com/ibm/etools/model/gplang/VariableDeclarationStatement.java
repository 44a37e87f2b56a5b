package com.ibm.etools.model.gplang;

import org.eclipse.emf.common.util.EList;

/**
 * A statement of variable declarations.
 */
public interface VariableDeclarationStatement extends Statement {

	/** The VariableDeclarationExpressions of the statement. */
	EList getDeclarations();
}
