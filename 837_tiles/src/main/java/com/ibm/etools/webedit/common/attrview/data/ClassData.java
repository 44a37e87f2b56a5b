package com.ibm.etools.webedit.common.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;

/**
 * Attributes view data of the class attribute (a string).
 */
public class ClassData extends StringData {
	public ClassData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName);
	}
}
