package com.ibm.etools.model.gplang;

/**
 * An expression that could not be parsed.
 */
public interface ErrorInExpression extends Expression {
}
