package com.ibm.etools.model.gplang;

/**
 * A literal value; its text is the value.
 */
public interface LiteralExpression extends Expression {
}
