/*
 * Attribute data for integer-valued attributes: the number validator is placed ahead of the
 * inherited ones, and values are compared and split through AVNumberPart.
 */
package com.ibm.etools.webedit.common.attrview.data;

import com.ibm.etools.attrview.sdk.AVNumberComponent;
import com.ibm.etools.attrview.sdk.AVNumberPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.validator.NumberValidator;
import com.ibm.etools.webedit.common.attrview.validator.ValidationUtil;

public class NumberData extends AttributeData implements AVNumberComponent {

	public NumberData(AVPage page, String[] tagNames, String aname) {
		super(page, tagNames, aname);
		addValidatorFirst(new NumberValidator());
	}

	/**
	 * When both strings pass ValidationUtil.isNumber, equality is decided on the parsed integers
	 * (default 0), so differently written but equal numbers count as the same; otherwise the
	 * inherited comparison applies.
	 */
	public boolean compareValue(String value, String another) {
		if (isNumber(value) && isNumber(another))
			return AVNumberPart.parseInteger(value, 0) == AVNumberPart.parseInteger(another, 0);
		return super.compareValue(value, another);
	}

	public int getNumber() {
		return AVNumberPart.parseInteger(getValue(), 0);
	}

	public String getNumberString() {
		return AVNumberPart.parseIntegerString(getValue());
	}

	public int getSuffixSelection() {
		return -1;
	}

	public String getSuffixString() {
		return AVNumberPart.parseSuffixString(getValue());
	}

	private static boolean isNumber(String value) {
		return ValidationUtil.isNumber(value);
	}

}
