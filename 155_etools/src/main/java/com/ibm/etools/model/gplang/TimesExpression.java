package com.ibm.etools.model.gplang;

/**
 * Product of its left-hand and right-hand expressions.
 */
public interface TimesExpression extends OperandExpression {
}
