package com.ibm.etools.siteedit.sitetags.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;

/**
 * Data of the direction attribute of the navigation menu tags (NavMenuDirectionAVPair): a choice
 * among the items the pair builds.
 */
public class NavTagMenuDirectionAVData extends NavTagComboAVData {

	public NavTagMenuDirectionAVData(AVPage page, String attrName, String label, String[] tagNames, AVValueItem[] items) {
		super(page, attrName, label, tagNames, items);
	}
}
