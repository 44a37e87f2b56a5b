package com.ibm.etools.model.gplang;

import org.eclipse.emf.common.util.EList;

/**
 * A statement that opens a block: it holds the statements of the block and the local variables in scope there.
 */
public interface BlockOpenStatement extends Statement {

	/** The Statements of the block. */
	EList getBlockContents();

	/** The VariableDeclarationExpressions in scope in the block. */
	EList getInScopeLocalVariables();
}
