package com.ibm.etools.model.gplang;

/**
 * A reference to a declared variable.
 */
public interface VariableReferenceExpression extends Expression {

	VariableDeclarationExpression getDeclaration();

	void setDeclaration(VariableDeclarationExpression value);
}
