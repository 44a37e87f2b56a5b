/*
 * Checked exception for style-model errors that carries only a message.
 */
package com.ibm.etools.siteedit.style.model;

public class StyleException extends Exception {
public StyleException(String errMessage) {
	super(errMessage);
}
}
