/*
 * Checks CSS length values by removing a unit suffix and passing the bare number to the inherited
 * integer check.
 */
package com.ibm.etools.jsf.validation.validate;

import org.eclipse.jst.jsf.taglibprocessing.attributevalues.IntegerType;

public class CSSSizeType extends IntegerType {

	public boolean isValidValue(String value) {
		if (value != null) {
			// Only the last two characters are removed, so "12px" becomes "12", and "50%" loses
			// one character; a value with no known unit, or null, is checked as is.
			if (value.endsWith("em") || value.endsWith("ex") || value.endsWith("px") || value.endsWith("pt") || value.endsWith("pc") || value.endsWith("cm") || value.endsWith("in") || value.endsWith("mm")) {
					value = value.substring(0, value.length()-2);

			} else if (value.endsWith("%")) {
					value = value.substring(0, value.length()-1);
			}
		}
		
		return super.isValidValue(value);

	}


}
