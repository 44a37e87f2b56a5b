package com.ibm.etools.siteedit.sitetags.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.TrueFalseData;

/**
 * Data of a simple boolean (true/false) attribute of the navigation tags (NavTagBooleanPair):
 * the attribute of the selected tags, read as true only when it is "true".
 */
public class NavTagBooleanAVData extends TrueFalseData {

	public NavTagBooleanAVData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName);
	}

	/** Open to the navigation tag pages, which compare a new value with the current one before writing it. */
	public boolean compareValue(String value1, String value2) {
		return super.compareValue(value1, value2);
	}
}
