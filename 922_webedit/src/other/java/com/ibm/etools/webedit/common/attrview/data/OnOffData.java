/*
 * Presents an attribute as a switch: on whenever a value is set, whatever its text, and off when
 * the value is null.
 */
package com.ibm.etools.webedit.common.attrview.data;

import com.ibm.etools.attrview.sdk.AVBooleanComponent;
import com.ibm.etools.attrview.sdk.AVPage;

public class OnOffData extends AttributeData implements AVBooleanComponent {

	public OnOffData(AVPage page, String[] tagNames, String aname) {
		super(page, tagNames, aname);
	}

	public boolean getBoolean() {
		return getValue() != null;
	}


}
