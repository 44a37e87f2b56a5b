/*
 * Shows the usemap attribute of IMG elements in a single field that is kept disabled.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.webedit.common.attrview.pairs.CSStringPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;

public class ImageOthersPage extends HTMLPage {

	private CSStringPair mapPair;

	public ImageOthersPage() {
		super(ResourceHandler._UI_IOP_0);
	}

	protected void create() {
		tagNames = new String[] { "IMG" }; //$NON-NLS-1$
		mapPair  = new CSStringPair(this, tagNames, "usemap", getPageContainer(), ResourceHandler._UI_IOP_1);//$NON-NLS-1$
		addPairComponent(mapPair);
	}

	public void dispose() {
		super.dispose();
		dispose(mapPair);
			mapPair = null;
	}

	public void updateControl() {
		super.updateControl();
		// Runs after every superclass refresh, so the field is disabled again each time the page
		// updates.
		mapPair.setEnabled(false);
	}
}
