package com.ibm.etools.model.gplang;

/**
 * A statement throwing the exception its expression gives.
 */
public interface ThrowStatement extends Statement {

	Expression getException();

	void setException(Expression value);
}
