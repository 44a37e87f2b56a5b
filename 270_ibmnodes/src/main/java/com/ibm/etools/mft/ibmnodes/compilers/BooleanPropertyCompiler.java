package com.ibm.etools.mft.ibmnodes.compilers;

import com.ibm.etools.mft.api.IPropertyCompiler;

/**
 * This class takes a boolean value stored in the a node's property, of the same name,
 * and produces the correct value to be placed in the .msgflow file.  
 * The only "good" values for the UI to compile are:
 * <ul>
 *   <li>"yes" - when the boolean value is true
 *   <li>"no" 	- when the boolean value is false
 * </ul>
 * Any other value compiles to null.
 * </p>
 */
public class BooleanPropertyCompiler implements IPropertyCompiler {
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
		return false;
	}

	/**
	 * @param value - the value of the property as displayed by the UI
	 * @return the correct value for the named property in the broker archive.
	 * The only "good" values for the UI to compile are:
	 * <ul>
	 *   <li>"yes" - when the 'value' is Boolean.TRUE
	 *   <li>"no" 	- when the 'value' is Boolean.FALSE
	 * </ul>
	 * In cases where 'value' is not a Boolean type, a null is returned.
	 *
	 * @see com.ibm.etools.mft.api.IPropertyCompiler#compile(Object value)
	 */
	public String compile(Object value) {
		String compiledValue = null;
		// A null value or any non-Boolean type, such as the String "true", fails this test and
		// leaves null as the result. No conversion is attempted.
		if (value instanceof Boolean) {
			// Unboxing happens only after the type check, so this cast can never throw.
			if (((Boolean) value).booleanValue()) {
				compiledValue = "yes";
			}
			else {
				compiledValue = "no";
			}//end if
		}// end if
		// The only possible results are "yes", "no" or null. The header variant emits
		// "true"/"false" instead, so the two compilers are not interchangeable.
		return compiledValue;
	}// end method
}// end class
