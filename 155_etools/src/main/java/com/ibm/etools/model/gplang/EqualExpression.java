package com.ibm.etools.model.gplang;

/**
 * Equality comparison of its left-hand and right-hand expressions.
 */
public interface EqualExpression extends OperandExpression {
}
