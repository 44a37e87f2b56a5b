package com.ibm.etools.model.gplang;

/**
 * Its expression with a plus sign.
 */
public interface UnaryPlusExpression extends Expression {

	Expression getExpression();

	void setExpression(Expression value);
}
