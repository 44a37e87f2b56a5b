/*
 * An attribute-view validator that accepts any value that parses as an int, passing plus=true so
 * that a leading '+' before a digit is dropped first.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.validator;

import com.ibm.etools.webedit.common.attrview.validator.ValueValidator;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class WPSByNumberValidator extends ValueValidator {

	public WPSByNumberValidator(String targetAttr, String[] targetTagNames,
			Document document, NodeList children, String currentValue) {
		super(targetAttr, targetTagNames, document, children, currentValue);
	}

	public WPSByNumberValidator() {
		super();
	}

	/**
	 * Null passes and "+12" is checked as "12", while a lone "+" fails.
	 */
	@Override
	protected boolean isValueOK() {
		return WPSValidationUtil.isNumber(value, true);
	}
}
