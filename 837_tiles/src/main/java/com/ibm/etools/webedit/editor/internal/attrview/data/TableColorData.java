package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVColorProvider;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.editor.attrview.data.ColorData;

/**
 * A color attribute of a table element (bgcolor and the like): the provider's colors, or a color
 * name or #RRGGBB value typed in, on the nodes the page's table node list picker chooses.
 */
public class TableColorData extends ColorData {

	public TableColorData(AVPage page, String[] tagNames, String attrName, AVColorProvider colorProvider) {
		super(page, tagNames, attrName, colorProvider);
	}
}
