/*
 * String attribute data whose input is checked first by a NameValidator.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.iseries.webtools.iwcl.attrview.validator.NameValidator;
import com.ibm.etools.webedit.common.attrview.data.StringData;

public class NameData extends StringData {
	public NameData(AVPage page, String[] sTagNames, String sAttrName) {
		super(page, sTagNames, sAttrName);
		// Runs before any validator StringData added.
		addValidatorFirst(new NameValidator());	
	}
}
