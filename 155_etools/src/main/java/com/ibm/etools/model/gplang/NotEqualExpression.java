package com.ibm.etools.model.gplang;

/**
 * Inequality comparison of its left-hand and right-hand expressions.
 */
public interface NotEqualExpression extends OperandExpression {
}
