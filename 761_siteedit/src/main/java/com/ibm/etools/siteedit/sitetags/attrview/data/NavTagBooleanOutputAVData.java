package com.ibm.etools.siteedit.sitetags.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.TrueFalseData;

/**
 * Data of a "show" (output) option of the navigation tags (NavTagBooleanOutputPair): a true/false
 * attribute of the selected tags, shown by a check box.
 */
public class NavTagBooleanOutputAVData extends TrueFalseData {

	public NavTagBooleanOutputAVData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName);
	}
}
