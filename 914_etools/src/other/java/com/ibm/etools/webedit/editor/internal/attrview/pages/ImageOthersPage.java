/*
 * Gives the Others folder of an IMG tag a single usemap text field.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.webedit.common.attrview.pairs.CSStringPair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

/**
 * A page for "Others" folder in the attribute view for an HTML img tag.
 */
public class ImageOthersPage extends HTMLPage {
	
	private CSStringPair mapPair;
	
	public ImageOthersPage() {
		super(ResourceHandler._UI_IOP_0);
	}
	protected void create() {
		tagNames = new String[] { "IMG" };
		mapPair = new CSStringPair(this, tagNames, "usemap", getPageContainer(), ResourceHandler._UI_IOP_1);
		addPairComponent(mapPair);
	}

	public void dispose() {
		super.dispose();
		dispose(mapPair);
		mapPair = null;
	}
	
	public void updateControl() {
		super.updateControl();
		// This runs after every superclass refresh, so the usemap field stays disabled no matter
		// what enabled state that refresh applied.
		mapPair.setEnabled(false);
	}
}
