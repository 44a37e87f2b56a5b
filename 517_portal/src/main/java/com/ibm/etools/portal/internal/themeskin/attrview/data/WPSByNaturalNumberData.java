/*
 * Attribute data for a numeric field that uses WPSByNaturalNumberValidator in place of the
 * inherited node and attribute validators. It reports the attribute's raw value as a number with
 * no unit suffix.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.data;

import com.ibm.etools.attrview.sdk.AVNumberComponent;
import com.ibm.etools.attrview.sdk.AVNumberPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.themeskin.attrview.validator.WPSByNaturalNumberValidator;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.validator.AttributeValidator;
import com.ibm.etools.webedit.common.attrview.validator.NodeValidator;

public class WPSByNaturalNumberData extends AttributeData implements AVNumberComponent {
	
	public WPSByNaturalNumberData(AVPage page, String[] tagnames, String attrname) {
		super(page, tagnames, attrname);
		removeValidator(NodeValidator.class);
		removeValidator(AttributeValidator.class);
		addValidatorFirst(new WPSByNaturalNumberValidator());
	}
	
	public boolean compareValue(String text, String newValue) {
		// Only delegates to the superclass and adds no behavior.
		return super.compareValue(text, newValue);
	}
	
	public int getNumber() {
		// Parses the current value as an integer through AVNumberPart, passing 0 as the default
		// argument.
		return AVNumberPart.parseInteger(getValue(), 0);
	}
	
	public String getNumberString() {
		return AVNumberPart.parseIntegerString(getValue());
	}
	
	public int getSuffixSelection() {
		// There is no suffix list. -1 marks that no suffix is selected, and getSuffixString
		// returns null to match.
		return -1;
	}
	
	public String getSuffixString() {
		return null;
	}

}
