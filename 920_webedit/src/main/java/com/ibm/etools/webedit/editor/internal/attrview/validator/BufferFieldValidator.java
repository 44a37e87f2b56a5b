/*
 * Validates a buffer-size attribute value: a number, optionally followed by a "KB" suffix in any
 * letter case.
 */
package com.ibm.etools.webedit.editor.internal.attrview.validator;

import com.ibm.etools.webedit.common.attrview.validator.ValidationUtil;
import com.ibm.etools.webedit.common.attrview.validator.ValueValidator;

import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class BufferFieldValidator extends ValueValidator {

	public BufferFieldValidator(String attrName, String[] tagNames, Document document, NodeList nodes, String value) {
		super(attrName, tagNames, document, nodes, value);
	}

	public BufferFieldValidator() {
	}

	protected boolean isValueOK() {
		// Upper-casing with Locale.US makes the suffix test case-insensitive whatever the default
		// locale is, so "64kb" is checked as "64".
		if (value != null && (value.toUpperCase(Locale.US)).endsWith("KB")) {
			return com.ibm.etools.webedit.common.attrview.validator.ValidationUtil.isNumber(value.substring(0, value.length() - 2));
		}
		// Values without the suffix are handed to isNumber whole.
		return ValidationUtil.isNumber(value);
	}
}
