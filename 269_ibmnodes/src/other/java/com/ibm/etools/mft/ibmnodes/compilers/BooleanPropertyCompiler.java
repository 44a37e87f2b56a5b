/*
 * Converts a Boolean property to "yes" for true and "no" for false; any other value, including the
 * string "true" or null, compiles to null, and whitespace is not preserved.
 */
package com.ibm.etools.mft.ibmnodes.compilers;

import com.ibm.etools.mft.api.IPropertyCompiler;

public class BooleanPropertyCompiler implements IPropertyCompiler {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Inc. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
	public String compile(Object value) {
		String compiledValue = null;
		if (value instanceof Boolean) {
			if (((Boolean) value).booleanValue()) {
				compiledValue = "yes";
			} else {
				compiledValue = "no";
			}
		}
		return compiledValue;
	}
	public boolean isWhiteSpacePreserved() {
		return false;
	}
}
