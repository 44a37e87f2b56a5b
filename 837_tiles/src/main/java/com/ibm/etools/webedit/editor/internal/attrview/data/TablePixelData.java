package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.LengthData;

/**
 * A pixel (or percent) size of a table element, edited with a number and a unit: the length data
 * of the table pages, whose nodes the page's table node list picker chooses.
 */
public class TablePixelData extends LengthData {

	public TablePixelData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName);
	}
}
