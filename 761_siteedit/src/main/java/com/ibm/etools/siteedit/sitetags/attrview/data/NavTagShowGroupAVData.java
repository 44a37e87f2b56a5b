package com.ibm.etools.siteedit.sitetags.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.TrueFalseData;

/**
 * Data of the show-group option of the navigation tags (NavTagShowGroupPair, shown by
 * NavTagShowGroupPart): a true/false attribute of the selected tags.
 */
public class NavTagShowGroupAVData extends TrueFalseData {

	public NavTagShowGroupAVData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName);
	}
}
