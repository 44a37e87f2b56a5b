package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.TextFlowData;

/**
 * The text flow around a table (its align attribute: auto, left or right) on the nodes the page's
 * table node list picker chooses.
 */
public class TableTextFlowData extends TextFlowData {

	public TableTextFlowData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName);
	}
}
