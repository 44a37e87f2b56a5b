package com.ibm.etools.model.gplang;

/**
 * Visitor of the statement kinds of the model.
 */
public interface IGpStatementVisitor {

	void visit(AssignmentStatement statement);

	void visit(ErrorInStatement statement);

	void visit(ThrowStatement statement);

	void visit(VariableDeclarationStatement statement);
}
