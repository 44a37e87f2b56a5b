package com.ibm.etools.model.gplang;

/**
 * Sum of its left-hand and right-hand expressions.
 */
public interface PlusExpression extends OperandExpression {
}
