/*
 * A numeric pair check: it passes when this validator's value is at least the paired part's value,
 * or at most that value when biggerValueIsOk is false. Null or non-int operands compare as equal
 * and so pass.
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
public class WPSNumberCompareValidator extends WPSTwoValuesValidator {

	boolean biggerValueIsOk;

	public WPSNumberCompareValidator(String targetAttr,
			String[] targetTagNames, Document document, NodeList children,
			String currentValue, WPSPage page, AVData data, boolean biggerValueIsOk) {
		super(targetAttr, targetTagNames, document, children, currentValue, page, data);
		this.biggerValueIsOk = biggerValueIsOk;
		
	}

	public WPSNumberCompareValidator(AVPage page, AVData data, boolean biggerValueIsOk) {
		super(page, data);
		this.biggerValueIsOk = biggerValueIsOk;
	}

	/**
	 * Example: value "3" with partner "5". When biggerValueIsOk is true, isMoreThan("3","5") is
	 * false and the value fails; when it is false, isMoreThan("5","3") passes. Equal values pass
	 * either way.
	 */
	protected boolean isValuesOK(String value1, String value2) {
		return biggerValueIsOk ? WPSValidationUtil.isMoreThan(value1, value2) : WPSValidationUtil.isMoreThan(value2, value1);
	}
}
