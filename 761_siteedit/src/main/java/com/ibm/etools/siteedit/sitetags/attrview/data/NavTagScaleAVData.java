package com.ibm.etools.siteedit.sitetags.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.NumberData;

/**
 * Data of a navigation tag attribute set with a slider (NavTagScaleAVPair, shown by
 * NavTagScalePart): a whole-number attribute of the selected tags.
 */
public class NavTagScaleAVData extends NumberData {

	public NavTagScaleAVData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName);
	}
}
