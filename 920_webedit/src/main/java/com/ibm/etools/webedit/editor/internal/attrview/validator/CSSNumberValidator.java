/*
 * Validates a CSS length given as a number with an optional pixel-unit suffix.
 */
package com.ibm.etools.webedit.editor.internal.attrview.validator;

import com.ibm.etools.webedit.common.attrview.validator.ValidationUtil;
import com.ibm.etools.webedit.common.attrview.validator.ValueValidator;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class CSSNumberValidator extends ValueValidator {
	/**
	 * Constructor for CSSNumberValidator.
	 * @param attrName
	 * @param value
	 */
	public CSSNumberValidator(String attrName, String[] tagNames, Document document, NodeList nodes, String value) {
		super(attrName, tagNames, document, nodes, value);
	}

	public CSSNumberValidator() {
	}

	/* (non Javadoc)
	 * @see com.ibm.etools.webedit.common.attrview.validator.ValueValidator#isValueOK()
	 */
	protected boolean isValueOK() {
		// Only the all-lowercase or all-uppercase suffix is stripped: "12px" is checked as "12",
		// but "12Px" goes to isNumber unchanged, suffix included.
		if (value != null && (value.endsWith("px") || value.endsWith("PX"))) {
			return com.ibm.etools.webedit.common.attrview.validator.ValidationUtil.isNumber(value.substring(0, value.length() - 2));
		}
		// Values without a recognised suffix, including null, are judged by isNumber as a whole.
		return ValidationUtil.isNumber(value);
	}
}
