package com.ibm.etools.siteedit.sitetags.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.webedit.common.attrview.data.SelectData;

/**
 * Data of a navigation tag attribute chosen from a list (NavTagComboAVPair, shown by
 * NavTagComboBoxPart): the attribute of the selected tags, matched against the given items.
 * The label is the pair's title, which the part shows; the data itself does not need it.
 */
public class NavTagComboAVData extends SelectData {

	public NavTagComboAVData(AVPage page, String attrName, String label, String[] tagNames, AVValueItem[] items) {
		super(page, tagNames, attrName, items);
	}
}
