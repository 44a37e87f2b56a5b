package com.ibm.etools.model.gplang;

/**
 * A statement: a syntax node inside the block that opens it.
 */
public interface Statement extends SyntaxNode, IVisitableGpStatement {

	BlockOpenStatement getBlockOpen();

	void setBlockOpen(BlockOpenStatement value);

	boolean supportsAlternative();
}
