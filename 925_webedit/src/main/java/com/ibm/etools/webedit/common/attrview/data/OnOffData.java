package com.ibm.etools.webedit.common.attrview.data;

import com.ibm.etools.attrview.sdk.AVBooleanComponent;
import com.ibm.etools.attrview.sdk.AVPage;

/**
 * Boolean data: the attribute counts as on whenever it has any value.
 */
public class OnOffData extends AttributeData implements AVBooleanComponent {

	public OnOffData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName);
	}

	/**
	 * Returns whether the attribute has a value.
	 * 
	 * @return boolean
	 */
	public boolean getBoolean() {
		// Any value, even an empty string, counts as on; only null is off.
		return getValue() != null;
	}
}
