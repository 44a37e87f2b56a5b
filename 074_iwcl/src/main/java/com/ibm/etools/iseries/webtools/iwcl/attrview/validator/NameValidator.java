/*
 * Validates a component name through IWCLValidationUtil and turns each rejection code into a
 * formatted message.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview.validator;

import com.ibm.etools.iseries.webtools.iwcl.IWCLResources;
import com.ibm.etools.iseries.webtools.iwcl.IWCLValidationUtil;
import com.ibm.etools.webedit.common.attrview.validator.ValueValidator;

import java.text.MessageFormat;

/**
 * Name Validator.
 */
public class NameValidator extends ValueValidator {

	/**
	 * Code from the last isValidComponentName call; 1, 2 and 3 are rejections, and any other value
	 * is accepted.
	 */
	private int validateResult;
	/**
	 * Check text.
	 * No need for special handling of null values
	 * @see com.ibm.etools.webedit.common.attrview.validator.ValueValidator#isValueOK()
	 */
	protected boolean isValueOK() {
		validateResult = IWCLValidationUtil.isValidComponentName(value);
		if (validateResult == 1) {
			return false;
		}
		if (validateResult == 2) {
			return false;
		}
		if (validateResult == 3) {
			return false;
		}
		return true;
	}
	public String getErrorMessage() {
		// Runs isValueOK again first, so validateResult matches the current value when the message
		// is chosen.
		if (!validateJSPValue(value) && !isValueOK()){
			String msg = null;
			
			if (validateResult == 1) {
				msg = IWCLResources.iwcl_invalid_name1;
			}
			if (validateResult == 2) {
				msg = IWCLResources.iwcl_invalid_name2;
			}
			if (validateResult == 3) {
				msg = IWCLResources.iwcl_invalid_name3;
			}
			if (msg != null) {
				// The rejected value fills the message's first placeholder.
				return MessageFormat.format(msg, new Object[] {value});
			}
			return null;
		}
		return null;
	}
}
