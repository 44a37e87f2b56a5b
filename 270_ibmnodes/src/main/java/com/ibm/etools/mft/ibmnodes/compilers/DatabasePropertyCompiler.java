package com.ibm.etools.mft.ibmnodes.compilers;

import com.ibm.etools.mft.api.IPropertyCompiler;

/**
 * This class issues an empty string "" for the database node properties
 */
public class DatabasePropertyCompiler implements IPropertyCompiler {
	public static final String copyright =
		"Licensed Material - Property of IBM " +      //$NON-NLS-1$
		"5724-E11, 5724-E26 " +                       //$NON-NLS-1$
		"(c)Copyright IBM Corp. 2002, 2010" +           //$NON-NLS-1$
		" - All Rights Reserved. " +                  //$NON-NLS-1$
		"US Government Users Restricted Rights - " +  //$NON-NLS-1$
		"Use,duplication or disclosure restricted by" //$NON-NLS-1$
		+ " GSA ADP Schedule Contract with IBM Corp.";//$NON-NLS-1$

	/**
	 * White space is not preserved for this property compiler.
	 * <br>
	 * @return false
	 */
	public boolean isWhiteSpacePreserved() {
		// No white space is kept, though the empty result has none to keep anyway.
		return false;
	}

	/**
	 * @param value - the value of the property as displayed by the UI
	 * @return "" to be used in the broker archive for that named property
	 * @see com.ibm.etools.mft.api.IPropertyCompiler#compile(Object value)
	 */
	public String compile(Object value) {
		// Every input, including null or non-String values, compiles to the same empty string,
		// never to null. This differs from EmptyPropertyCompiler, which yields null.
		return "";
	}// end method
}// end class
