package com.ibm.etools.model.gplang;

/**
 * A statement that could not be parsed.
 */
public interface ErrorInStatement extends Statement {
}
