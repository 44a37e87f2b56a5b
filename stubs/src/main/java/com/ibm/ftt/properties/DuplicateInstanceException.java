/*
 * Stand-in for the z/OS property groups of the maker's z/OS tools (com.ibm.ftt.properties): named
 * groups of category instances (COBOL, PL/I, JCL, link settings) kept per z/OS system and associated
 * with local resources. A refused change of a property group.
 */
package com.ibm.ftt.properties;

public class DuplicateInstanceException extends Exception {
	private static final long serialVersionUID = 1L;

	public DuplicateInstanceException(String message) {
		super(message);
	}
}
