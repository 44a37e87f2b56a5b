/*
 * Stand-in for the z/OS property groups of the maker's z/OS tools (com.ibm.ftt.properties): named
 * groups of category instances (COBOL, PL/I, JCL, link settings) kept per z/OS system and associated
 * with local resources. A resource that cannot carry a property group (missing or not accessible).
 */
package com.ibm.ftt.properties.local;

public class IllegalResourceException extends Exception {
	private static final long serialVersionUID = 1L;

	public IllegalResourceException(String message) {
		super(message);
	}
}
