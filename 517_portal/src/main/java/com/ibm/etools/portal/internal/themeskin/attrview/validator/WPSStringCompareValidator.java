/*
 * A pair check that requires the value to differ from its partner's value, compared with
 * case-sensitive equals.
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
public class WPSStringCompareValidator extends WPSTwoValuesValidator {

	public WPSStringCompareValidator(AVPage page, AVData data) {
		super(page, data);
	}

	public WPSStringCompareValidator(String targetAttr, String[] targetTagNames, Document document, NodeList children,
			String currentValue, WPSPage page, AVData data) {
		super(targetAttr, targetTagNames, document, children, currentValue, page, data);
	}

	/**
	 * If either side is null the value passes; "A" against "a" passes, while "a" against "a"
	 * fails.
	 */
	protected boolean isValuesOK(String value1, String value2) {
		if (value1 == null || value2 == null)
			return true;
		return !value1.equals(value2);
	}
}
