package com.ibm.etools.msg.dictionary.util;

/**
 * Thrown when a message model construct cannot be expressed in the physical format being generated.
 */
public class IllegalConstructException extends Exception {

	public IllegalConstructException(String message) {
		super(message);
	}
}
