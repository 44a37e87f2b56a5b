/*
 * Contract for anything that reports a name.
 */
package com.ibm.etools.jsf.support;

public interface Validator {
	String getName();
}
