/*
 * Passes a trace pattern property through unchanged as its toString text, and whitespace in the
 * pattern is preserved.
 */
package com.ibm.etools.mft.ibmnodes.compilers;

import com.ibm.etools.mft.api.IPropertyCompiler;

public class TracePatternPropertyCompiler implements IPropertyCompiler {
	 public final static String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Inc. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

	public TracePatternPropertyCompiler() {
	}
	/*
	 * @see com.ibm.etools.mft.api.IPropertyCompiler#compile(java.lang.Object)
	 */
	public String compile(Object value) {
		// A null value throws NullPointerException here rather than compiling to null.
		return value.toString();
	}

	/*
	 * @see com.ibm.etools.mft.api.IPropertyCompiler#isWhiteSpacePreserved()
	 */
	public boolean isWhiteSpacePreserved() {
		return true;
	}
}
