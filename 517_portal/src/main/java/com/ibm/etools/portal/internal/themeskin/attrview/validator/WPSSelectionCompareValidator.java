/*
 * Flags a selection that exactly equals its paired part's value by returning the selection-compare
 * message, and otherwise returns null.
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
public class WPSSelectionCompareValidator extends WPSStringCompareValidator {

	public WPSSelectionCompareValidator(AVPage page, AVData data) {
		super(page, data);
	}
	public WPSSelectionCompareValidator(String targetAttr,
			String[] targetTagNames, Document document, NodeList children,
			String currentValue,
			WPSPage page, AVData data) {
		super(targetAttr, targetTagNames, document, children, currentValue, page, data);
	}


	/**
	 * Null is returned whenever validateJSPValue(value) is true, because isValueOK is then
	 * skipped.
	 */
	public String getErrorMessage() {
		boolean valueOK = validateJSPValue(value);
		if (!valueOK && !isValueOK()) {
			return Messages._UI_WPSSelectionCompareValidator_0;
		}
		return null;
	}
}
