package com.ibm.etools.siteedit.sitetags.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.StringData;

/**
 * Data of a file path attribute of the navigation tags (the specification or style file,
 * NavTagTargetCSSFileAVPair): the path as written in the attribute of the selected tags.
 */
public class NavTagSpecPathAVData extends StringData {

	public NavTagSpecPathAVData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName);
	}
}
