package com.ibm.etools.rad.templates.library;

/*
 * TemplateLibraryException : A base exception thrown by
 * classes associated with Template Library handling
 */

public class TemplateLibraryException extends Exception {

	/**
	 * Base for the library's checked exceptions. tentativeInitLibrary catches this type to cover
	 * LibraryNotFound.
	 */
	public TemplateLibraryException() {
		super();
	}
	public TemplateLibraryException(String message) {
		super(message);
	}
}
