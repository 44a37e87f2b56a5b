/*
 * Checked exception pairing a descriptive message with its underlying cause; it adds no other
 * state.
 */
package com.ibm.etools.iwd.core.internal.validation;

public class ValidatorParseException extends Exception {

    private static final long serialVersionUID = -5210960492638756652L;

    public ValidatorParseException(String message, Throwable cause) {
        super(message, cause);
    }
    
}
