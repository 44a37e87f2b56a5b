package com.ibm.etools.mft.ibmnodes.compilers;

import com.ibm.etools.mft.api.IPropertyCompiler;

/**
 * This class takes the trace pattern entered into the named property and
 * issues its string form to be used to compile to the broker archive.
 */
public class TracePatternPropertyCompiler implements IPropertyCompiler {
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
		// White space is kept, so the string from toString() passes through without trimming.
		return true;
	}

	/**
	 * @param value - the value of the property
	 * @return - the string to be used in the broker archive corresponding to 'value'
	 * @see com.ibm.etools.mft.api.IPropertyCompiler#compile(Object value)
	 */
	public String compile(Object value) {
		// The value must be non-null, because toString() is called on it directly. Any object type
		// is accepted, and its own toString() decides the output.
		return value.toString();
	}// end method
}// end class
