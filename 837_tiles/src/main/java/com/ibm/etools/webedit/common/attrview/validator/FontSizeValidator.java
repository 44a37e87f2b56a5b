package com.ibm.etools.webedit.common.attrview.validator;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import com.ibm.etools.webedit.common.utils.FontSizeUtil;

/** Checks a font size: empty (no size), 1 to 7, or a relative size that stays within 1..7. */
public class FontSizeValidator extends ValueValidator {

	public FontSizeValidator(String attrName, String[] tagNames, Document document, NodeList nodeList, String value) {
		super(attrName, tagNames, document, nodeList, value);
	}

	public FontSizeValidator() {
		super();
	}

	protected boolean isValueOK() {
		return value == null || value.trim().length() == 0 || FontSizeUtil.isValidSize(value);
	}
}
