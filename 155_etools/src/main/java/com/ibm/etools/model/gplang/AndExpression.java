package com.ibm.etools.model.gplang;

/**
 * Logical and of its left-hand and right-hand expressions.
 */
public interface AndExpression extends OperandExpression {
}
