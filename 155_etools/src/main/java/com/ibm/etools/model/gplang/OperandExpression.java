package com.ibm.etools.model.gplang;

/**
 * A binary operation on its left-hand and right-hand expressions.
 */
public interface OperandExpression extends Expression {

	Expression getLhsExpression();

	void setLhsExpression(Expression value);

	Expression getRhsExpression();

	void setRhsExpression(Expression value);
}
