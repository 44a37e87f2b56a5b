package com.ibm.etools.model.gplang;

/**
 * Less-than-or-equal comparison of its left-hand and right-hand expressions.
 */
public interface LessThanOrEqualExpression extends OperandExpression {
}
