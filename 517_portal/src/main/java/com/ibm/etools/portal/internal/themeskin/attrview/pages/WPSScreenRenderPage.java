/*
 * Builds the attribute page for the "screenRender" tag. The page holds one open-file pair, which
 * create() builds and dispose() releases.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.portal.internal.themeskin.attrview.pairs.WPSOpenFilePair;

public class WPSScreenRenderPage extends WPSPage {
	
	private WPSOpenFilePair open;
	
	public WPSScreenRenderPage() {
		tagName = "screenRender"; //$NON-NLS-1$
	}

	protected void create() {
		super.create();

		open = new WPSOpenFilePair(this, tagNames, null, getPageContainer(), ""); //$NON-NLS-1$
		addPairComponent(open);
	}

	public void dispose() {
		super.dispose();
		dispose(open);
		open = null;
	}

	/**
	 * Value changes from the open-file pair's own data stop here, so only other data reaches the
	 * base page's change handling. open must already have been created by create().
	 */
	public void fireValueChange(AVData data) {
		if(data != open.getData()) {
			super.fireValueChange(data);
		}
	}	
}
