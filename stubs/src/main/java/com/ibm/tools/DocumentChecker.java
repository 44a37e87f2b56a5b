/*
 * Stand-in for com.ibm.tools.DocumentChecker, the maker's document checker framework (the
 * interface a deployment checker such as the DADX checker implements): validate one input,
 * with named settings.
 */
package com.ibm.tools;

public interface DocumentChecker {

	CheckerResult[] validate(String input) throws CheckerException;

	void setProperty(String name, Object value);

	Object getProperty(String name);
}
