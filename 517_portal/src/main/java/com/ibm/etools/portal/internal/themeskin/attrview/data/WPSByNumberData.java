/*
 * Attribute data for a signed integer field, checked by WPSByNumberValidator in place of the
 * inherited node and attribute validators. getNumber and getNumberString do not read the raw
 * value. They read it through getFormattedValue, which strips a leading plus sign so that "+5"
 * parses the same as "5".
 */
package com.ibm.etools.portal.internal.themeskin.attrview.data;

import com.ibm.etools.attrview.sdk.AVNumberComponent;
import com.ibm.etools.attrview.sdk.AVNumberPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.themeskin.attrview.validator.WPSByNumberValidator;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.validator.AttributeValidator;
import com.ibm.etools.webedit.common.attrview.validator.NodeValidator;

public class WPSByNumberData extends AttributeData implements AVNumberComponent {
	
	public WPSByNumberData(AVPage page, String[] tagnames, String attrname) {
		super(page, tagnames, attrname);
		removeValidator(NodeValidator.class);
		removeValidator(AttributeValidator.class);
		addValidatorFirst(new WPSByNumberValidator());
	}
	
	public boolean compareValue(String text, String newValue) {
		return super.compareValue(text, newValue);
	}
	
	public int getNumber() {
		return AVNumberPart.parseInteger(getFormattedValue(), 0);
	}
	
	public String getNumberString() {
		return AVNumberPart.parseIntegerString(getFormattedValue());
	}
	
	public int getSuffixSelection() {
		return -1;
	}
	
	public String getSuffixString() {
		return null;
	}
	
	private String getFormattedValue() {
		String checkVal = getValue();
		// Requires at least two characters. A lone "+" is then left as it is, and charAt(1) stays
		// in range.
		if (checkVal != null && checkVal.length() > 1){
			char firstChar = checkVal.charAt(0);
			// A plus sign is removed only when a digit follows it. "+12" becomes "12", while "+a"
			// and "-3" pass through unchanged.
			if (firstChar == '+' && Character.isDigit(checkVal.charAt(1))){
				checkVal = checkVal.substring(1);
			}
		}
		return checkVal;
	}
}
