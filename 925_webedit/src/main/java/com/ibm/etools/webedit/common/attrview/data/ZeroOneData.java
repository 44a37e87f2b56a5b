/*
 * Reads an attribute as a boolean. An absent value or exactly "1" gives true; any other text,
 * including "0", gives false.
 */
package com.ibm.etools.webedit.common.attrview.data;

import com.ibm.etools.attrview.sdk.AVBooleanComponent;
import com.ibm.etools.attrview.sdk.AVPage;

public class ZeroOneData extends AttributeData implements AVBooleanComponent {

	public ZeroOneData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName);
	}
	public boolean getBoolean() {
		return (getValue() == null || getValue().equals("1")); //$NON-NLS-1$ 
	}

}
