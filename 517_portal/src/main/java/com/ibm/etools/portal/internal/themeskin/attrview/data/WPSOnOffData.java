/*
 * On/off attribute data whose checked state is true only when the attribute value equals the
 * trueValue passed to the constructor.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.OnOffData;
import com.ibm.etools.webedit.common.attrview.validator.AttributeValidator;
import com.ibm.etools.webedit.common.attrview.validator.NodeValidator;

public class WPSOnOffData extends OnOffData {
	
	private String trueValue;
	
	public WPSOnOffData(AVPage page, String[] tagnames, String attrname, String trueValue) {
		super(page, tagnames, attrname);
		removeValidator(NodeValidator.class);
		removeValidator(AttributeValidator.class);
		this.trueValue = trueValue;
	}
	
	public boolean getBoolean() {
		// The match is exact and case-sensitive. With trueValue "yes", a value of "Yes" reads as
		// off.
		return getValue().equals(trueValue);
	}
}
