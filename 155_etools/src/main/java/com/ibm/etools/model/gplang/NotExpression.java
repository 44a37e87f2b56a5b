package com.ibm.etools.model.gplang;

/**
 * The logical negation of its expression.
 */
public interface NotExpression extends Expression {

	Expression getExpression();

	void setExpression(Expression value);
}
