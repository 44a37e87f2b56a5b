/*
 * Checked exception that adds nothing to Exception: its four constructors pass an optional message
 * and cause unchanged to the matching superclass constructor.
 */
package com.ibm.etools.mft.adapters.ui.exceptions;

public class NoResourceAdapterFoundException extends Exception {

    /**
     * Fixed serialization version, so serialized instances stay compatible until this number is
     * changed.
     */
    private static final long serialVersionUID = 1L;

    public NoResourceAdapterFoundException() {
        super();
    }

    public NoResourceAdapterFoundException(String message) {
        super(message);
    }

    public NoResourceAdapterFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public NoResourceAdapterFoundException(Throwable cause) {
        super(cause);
    }
}
