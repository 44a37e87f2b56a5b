/*
 * Reads an attribute as a boolean: only the exact, case-sensitive value "true" gives true, while
 * an absent value or any other text gives false.
 */
package com.ibm.etools.webedit.common.attrview.data;

import com.ibm.etools.attrview.sdk.AVBooleanComponent;
import com.ibm.etools.attrview.sdk.AVPage;

public class TrueFalseData extends AttributeData implements AVBooleanComponent {

	public TrueFalseData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName, false);
	}
	public boolean getBoolean() {
		return (getValue() != null && getValue().equals("true")); //$NON-NLS-1$ 
	}

}
