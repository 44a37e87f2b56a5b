/*
 * StyleException subtype that only passes its message to the parent constructor.
 */
package com.ibm.etools.siteedit.style.model;

public class ParsingStyleException extends StyleException {

	public ParsingStyleException(String message) {
		super(message);
	}
}
