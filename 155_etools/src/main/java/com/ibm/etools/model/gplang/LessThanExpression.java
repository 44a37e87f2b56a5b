package com.ibm.etools.model.gplang;

/**
 * Less-than comparison of its left-hand and right-hand expressions.
 */
public interface LessThanExpression extends OperandExpression {
}
