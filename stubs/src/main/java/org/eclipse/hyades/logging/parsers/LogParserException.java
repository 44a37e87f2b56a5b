/*
 * Stand-in for Eclipse TPTP's static log parser framework (org.eclipse.hyades.logging.parsers),
 * which no registry serves: the failure a parser reports.
 */
package org.eclipse.hyades.logging.parsers;

public class LogParserException extends Exception {
    private static final long serialVersionUID = 1L;

    public LogParserException() {
        super();
    }

    public LogParserException(String message) {
        super(message);
    }

    public LogParserException(Throwable cause) {
        super(cause);
    }

    public LogParserException(String message, Throwable cause) {
        super(message, cause);
    }
}
