/*
 * Accepts a blank value or a whole number of at least 1, and builds an error message quoting the
 * rejected text.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview.validator;

import com.ibm.etools.iseries.webtools.iwcl.IWCLResources;
import com.ibm.etools.webedit.common.attrview.validator.NumberValidator;

import java.text.MessageFormat;

/**
 * Number Validator.
 */
public class PositiveNumberValidator extends NumberValidator {
	/**
	 * Check text.
	 * @see com.ibm.etools.webedit.common.attrview.validator.ValueValidator#isValueOK()
	 */
	protected boolean isValueOK() {
		if (value == null){
			return true; //blank is OK for this field
		}
		try {
			// "12" passes; "0" and "-3" fail the check below; "1.5", "abc" and numbers outside the
			// int range throw NumberFormatException and fail.
			int integer = Integer.parseInt(value);
			if ( integer < 1) {
				return false;
			}
		} catch (NumberFormatException e){
			return false;
		}
		return true;
	}
	public String getErrorMessage() {
		if (!validateJSPValue(value) && !isValueOK()){
			// A null value always passes isValueOK, so this check only guards the formatting.
			if ( value != null) {
				return MessageFormat.format(IWCLResources.iwcl_invalid_positiveInteger, new Object[] {value});
			} 
			return null;
		}
		return null;
	}
}
