package com.ibm.etools.model.gplang;

/**
 * A call statement.
 */
public interface CallStatement extends Statement {
}
