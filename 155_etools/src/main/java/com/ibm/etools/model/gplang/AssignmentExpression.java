package com.ibm.etools.model.gplang;

/**
 * An assignment of its right-hand expression to its left-hand one.
 */
public interface AssignmentExpression extends Expression {

	Expression getLhs();

	void setLhs(Expression value);

	Expression getRhs();

	void setRhs(Expression value);
}
