/*
 * Stand-in for the Eclipse TPTP Common Base Event model (org.eclipse.hyades.logging.events.cbe),
 * which no registry serves. Only the members the project calls are present.
 */
package org.eclipse.hyades.logging.events.cbe;

/** Text that is not a Common Base Event in the form asked for. */
public class FormattingException extends IllegalArgumentException {
    private static final long serialVersionUID = 1L;

    public FormattingException(String message) {
        super(message);
    }

    public FormattingException(String message, Throwable cause) {
        super(message, cause);
    }
}
