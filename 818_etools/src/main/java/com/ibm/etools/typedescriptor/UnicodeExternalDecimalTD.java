/*
 * Declares a number type descriptor contract that adds two properties, a sign format and a Unicode
 * transformation format, each with get, set, unset and is-set operations.
 */
package com.ibm.etools.typedescriptor;

public interface UnicodeExternalDecimalTD extends NumberTD {

	static final String copyright = "Licensed Material - Property of Example Corp com.ibm.etools.tdlang Copyright Example Corp. 2002, 2010 - All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office. "; //$NON-NLS1$

	SignFormatValue getSignFormat();

	void setSignFormat(SignFormatValue value);

	void unsetSignFormat();

	boolean isSetSignFormat();

	/**
	 * The encoding property uses the same four-method pattern as the sign format above.
	 */
	UnicodeTransformationFormat getEncoding();

	void setEncoding(UnicodeTransformationFormat value);

	void unsetEncoding();

	boolean isSetEncoding();

} // UnicodeExternalDecimalTD
