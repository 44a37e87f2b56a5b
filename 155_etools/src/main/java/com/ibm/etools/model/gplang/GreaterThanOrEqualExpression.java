package com.ibm.etools.model.gplang;

/**
 * Greater-than-or-equal comparison of its left-hand and right-hand expressions.
 */
public interface GreaterThanOrEqualExpression extends OperandExpression {
}
