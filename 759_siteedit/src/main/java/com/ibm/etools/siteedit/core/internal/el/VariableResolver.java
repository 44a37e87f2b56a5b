package com.ibm.etools.siteedit.core.internal.el;

/**
 * The variables an expression is evaluated against.
 */
public interface VariableResolver {
	/**
	 * The value of the named variable; fails when there is no such variable.
	 */
	Object resolveVariable(String pName) throws ELErrorException;

	boolean containsVariable(String pName);
}
