package com.ibm.etools.webedit.common.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;

/**
 * Attributes view data of the style attribute (a string of declarations).
 */
public class StyleData extends StringData {
	public StyleData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName);
	}
}
