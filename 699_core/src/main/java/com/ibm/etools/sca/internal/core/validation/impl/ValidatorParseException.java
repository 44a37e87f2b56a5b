/*
 * Checked exception wrapping the cause when a validator cannot read or parse input.
 */
package com.ibm.etools.sca.internal.core.validation.impl;

public class ValidatorParseException extends Exception {

	private static final long serialVersionUID = -5210960492638756652L;

	public ValidatorParseException(String message, Throwable cause) {
		super(message, cause);
	}
	
}
