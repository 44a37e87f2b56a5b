package com.ibm.etools.model.gplang;

/**
 * Quotient of its left-hand and right-hand expressions.
 */
public interface DivideExpression extends OperandExpression {
}
