package com.ibm.etools.siteedit.sitetags.attrview.data;

import com.ibm.etools.attrview.sdk.AVColorProvider;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.editor.attrview.data.ColorData;

/**
 * Data of a color attribute of the navigation tags (NavTagColorAVPair): offers the provider's
 * colors, the same provider the pair's color menu part shows.
 */
public class NavTagColorAVData extends ColorData {

	public NavTagColorAVData(AVPage page, String[] tagNames, String attrName, AVColorProvider provider) {
		super(page, tagNames, attrName, provider);
	}
}
