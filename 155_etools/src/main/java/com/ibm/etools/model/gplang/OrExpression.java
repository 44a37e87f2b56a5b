package com.ibm.etools.model.gplang;

/**
 * Logical or of its left-hand and right-hand expressions.
 */
public interface OrExpression extends OperandExpression {
}
