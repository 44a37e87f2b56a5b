/*
 * Reports the level-compare error text when the paired number comparison inherited from
 * WPSNumberCompareValidator rejects the value. The biggerValueIsOk flag, passed through either
 * constructor, sets which direction of the comparison counts as valid.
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
public class WPSLevelCompareValidator extends WPSNumberCompareValidator {

	public WPSLevelCompareValidator(AVPage page, AVData data, boolean biggerValueIsOk) {
		super(page, data, biggerValueIsOk);
	}
	public WPSLevelCompareValidator(String targetAttr,
			String[] targetTagNames, Document document, NodeList children,
			String currentValue,
			WPSPage page, AVData data, boolean biggerValueIsOk) {
		super(targetAttr, targetTagNames, document, children, currentValue, page, data, biggerValueIsOk);
	}

	/**
	 * When validateJSPValue(value) returns true, isValueOK is never called and the method returns
	 * null; the message is returned only when both checks fail.
	 */
	public String getErrorMessage() {
		boolean valueOK = validateJSPValue(value);
		if (!valueOK && !isValueOK()) {
			return Messages._UI_WPSLevelCompareValidator_0;
		}
		return null;
	}
}
