package com.ibm.etools.model.gplang;

/**
 * The declaration of a variable (its name and type are the parameter's), with its initial assignment.
 */
public interface VariableDeclarationExpression extends Expression {

	boolean isMutable();

	void setMutable(boolean value);

	boolean isReadable();

	void setReadable(boolean value);

	boolean isReference();

	void setReference(boolean value);

	AssignmentExpression getAssignment();

	void setAssignment(AssignmentExpression value);
}
