/*
 * Declares two parse overloads taking an input file name and an IConverter listener.
 */
package com.ibm.etools.webfacing.uim;

import java.io.IOException;

/**
*  Interface for UIM files.
*/
public interface IParser
{
	public void parse(String inputFile, IConverter listener) throws IOException;
	/**
	 * Only this overload also takes an IValidator; both may throw IOException.
	 */
	public void parse(String inputFile, IConverter listener, IValidator validator) throws IOException;
}
