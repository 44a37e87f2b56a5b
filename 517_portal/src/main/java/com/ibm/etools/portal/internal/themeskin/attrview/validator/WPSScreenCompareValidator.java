/*
 * Reports an overlap error when a comma-separated value shares a token with its paired part, and
 * chooses the message by how many tokens overlap.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.validator;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.themeskin.attrview.pages.WPSPage;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * @see com.ibm.etools.webedit.common.attrview.validator.ValueValidator
 *
 */
public class WPSScreenCompareValidator extends WPSStringTokenizerCompareValidator {

	public WPSScreenCompareValidator(AVPage page, AVData data) {
		super(page, data);
	}
	public WPSScreenCompareValidator(String targetAttr,
			String[] targetTagNames, Document document, NodeList children,
			String currentValue,
			WPSPage page, AVData data) {
		super(targetAttr, targetTagNames, document, children, currentValue, page, data);
	}


	/**
	 * isMultiple is read only after isValueOK has returned false, which in this hierarchy happens
	 * only when isValuesOK has just set the flag. More than one shared token gives message 0;
	 * exactly one gives message 1.
	 */
	public String getErrorMessage() {
		boolean valueOK = validateJSPValue(value);
		if (!valueOK && !isValueOK()) {
			if(isMultiple()){
				return Messages._UI_WPSScreenCompareValidator_0;
			} else {
				return Messages._UI_WPSScreenCompareValidator_1;
			}
		}
		return null;
	}
}
