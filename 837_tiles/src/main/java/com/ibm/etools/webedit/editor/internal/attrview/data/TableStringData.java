package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.CSStringData;

/**
 * A string attribute of a table element (the background image path and the like) on the nodes the
 * page's table node list picker chooses; when the attribute is unset, the same-named property of
 * the element's style is shown.
 */
public class TableStringData extends CSStringData {

	public TableStringData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName);
	}
}
