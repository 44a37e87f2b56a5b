package com.ibm.etools.model.gplang;

/**
 * Greater-than comparison of its left-hand and right-hand expressions.
 */
public interface GreaterThanExpression extends OperandExpression {
}
