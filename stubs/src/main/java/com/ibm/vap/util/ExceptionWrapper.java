// Stand-in for outside code: com.ibm.vap.util.ExceptionWrapper of the VisualAge Pacbase runtime library, which no registry serves.
package com.ibm.vap.util;

/**
 * Unchecked exception that carries another throwable (callers throw it from methods without throws clauses
 * and read the wrapped throwable through realThrowable).
 */
public class ExceptionWrapper extends RuntimeException {

	private static final long serialVersionUID = 1L;

	protected Throwable realThrowable;

	public ExceptionWrapper(Throwable throwable) {
		super(throwable);
		realThrowable = throwable;
	}
}
