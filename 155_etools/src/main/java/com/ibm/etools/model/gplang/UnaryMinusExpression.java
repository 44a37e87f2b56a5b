package com.ibm.etools.model.gplang;

/**
 * The negative of its expression.
 */
public interface UnaryMinusExpression extends Expression {

	Expression getExpression();

	void setExpression(Expression value);
}
