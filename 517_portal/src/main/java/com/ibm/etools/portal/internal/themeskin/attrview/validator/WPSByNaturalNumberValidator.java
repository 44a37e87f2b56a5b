/*
 * An attribute-view validator that accepts a value only when it parses as a positive int, handing
 * the test to WPSValidationUtil.isNaturalNumber.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.validator;

import com.ibm.etools.webedit.common.attrview.validator.ValueValidator;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class WPSByNaturalNumberValidator extends ValueValidator {

	public WPSByNaturalNumberValidator(String targetAttr,
			String[] targetTagNames, Document document, NodeList children,
			String currentValue) {
		super(targetAttr, targetTagNames, document, children, currentValue);		
	}

	public WPSByNaturalNumberValidator() {
		super();
	}

	/**
	 * A null value passes, while "0", "-2" or non-numeric text fails.
	 */
	protected boolean isValueOK() {
		return WPSValidationUtil.isNaturalNumber(value);
	}

}
