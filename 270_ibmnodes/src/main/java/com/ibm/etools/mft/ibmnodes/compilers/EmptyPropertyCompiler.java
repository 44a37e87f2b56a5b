package com.ibm.etools.mft.ibmnodes.compilers;

import com.ibm.etools.mft.api.IPropertyCompiler;

/**
 * This class issues a null return value for these named properties
 */
public class EmptyPropertyCompiler implements IPropertyCompiler {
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
		// No white space is kept, though a null result carries none.
		return false;
	}

	/**
	 * Issues null as the value for the corresponding named properties.
	 * <br>
	 * @param value - the value of the property as displayed by the UI
	 * @return null
	 * @see com.ibm.etools.mft.api.IPropertyCompiler#compile(Object value)
	 */
	public String compile(Object value) {
		// Null is returned for every input, whatever its type or value, never an empty string.
		return null;
	}// end method
}// end class
