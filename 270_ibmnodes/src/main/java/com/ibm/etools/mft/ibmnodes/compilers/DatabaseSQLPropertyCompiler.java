package com.ibm.etools.mft.ibmnodes.compilers;

import com.ibm.etools.mft.api.IPropertyCompiler;

/**
 * This class takes string containing an SQL statement that was entered into the
 * named property and issues a slightly modified string that will be used to
 * compile the to the broker archive.
 */
public class DatabaseSQLPropertyCompiler implements IPropertyCompiler {
	public static final String copyright =
		"Licensed Material - Property of IBM " +      //$NON-NLS-1$
		"5724-E11, 5724-E26 " +                       //$NON-NLS-1$
		"(c)Copyright IBM Corp. 2002, 2010" +           //$NON-NLS-1$
		" - All Rights Reserved. " +                  //$NON-NLS-1$
		"US Government Users Restricted Rights - " +  //$NON-NLS-1$
		"Use,duplication or disclosure restricted by" //$NON-NLS-1$
		+ " GSA ADP Schedule Contract with IBM Corp.";//$NON-NLS-1$

	/**
	 * White space is preserved for this property compiler.
	 * <br>
	 * @return true
	 */
	public boolean isWhiteSpacePreserved() {
		// White space is kept because compile only swaps each "\n" for a single space. For
		// example, "SELECT *\nFROM T" becomes "SELECT * FROM T". The value must be a non-null
		// String for the cast in compile to succeed.
		return true;
	}

	/**
	 * @param value - the value of the property as displayed by the UI
	 * @return the string to be used in the broker archive associated with the 
	 * named property
	 * @see com.ibm.etools.mft.api.IPropertyCompiler#compile(Object value)
	 */
	public String compile(Object value) {
		// replace newline characters with white spaces!
		return ((String) value).replaceAll("\n", " ");
	}// end method
}// end class
