package com.ibm.etools.webedit.common.attrview.validator;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * A validator that checks the value is a non-negative integer.
 *  
 */
public class NumberValidator extends ValueValidator {
	public NumberValidator(String name, String[] tagNames, Document document,
			NodeList list, String value) {
		super(name, tagNames, document, list, value);
	}
	public NumberValidator() {
		super();
	}
	@Override
	protected boolean isValueOK() {
		// A null value counts as valid; negative numbers and anything Integer.parseInt rejects do
		// not.
		return ValidationUtil.isNumber(value);
	}
}
