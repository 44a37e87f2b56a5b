// Stand-in for Eclipse TPTP outside code (org.eclipse.hyades.logs.correlators), which no registry serves.
package org.eclipse.hyades.logs.correlators;

/** Raised when a correlation cannot be computed. */
public class CorrelationException extends Exception {
    private static final long serialVersionUID = 1L;

    public CorrelationException(String message) {
        super(message);
    }

    public CorrelationException(Throwable cause) {
        super(cause);
    }
}
