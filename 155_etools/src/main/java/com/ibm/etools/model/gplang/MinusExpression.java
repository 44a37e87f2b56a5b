package com.ibm.etools.model.gplang;

/**
 * Difference of its left-hand and right-hand expressions.
 */
public interface MinusExpression extends OperandExpression {
}
