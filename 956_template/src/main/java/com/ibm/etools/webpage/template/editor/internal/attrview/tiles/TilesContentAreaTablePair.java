/*
 * Pairs TilesContentAreaTableData with its table part, for showing Tiles content areas in the
 * attributes view.
 */
package com.ibm.etools.webpage.template.editor.internal.attrview.tiles;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webpage.template.editor.ResourceHandler;

import org.eclipse.swt.widgets.Composite;

public class TilesContentAreaTablePair extends HTMLPair {

	public TilesContentAreaTablePair(AVPage page, Composite parent, String[] tagNames) {
		super();
		// The attribute name and items are null because the data's update fills its items from the
		// Tiles put values.
		data = new TilesContentAreaTableData(page, tagNames, null, null);
		part = new TilesContentAreaTablePart(data, parent, ResourceHandler._UI_TilesContentAreaTablePair_0, false, false, false);
	}
}
