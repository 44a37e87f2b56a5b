/*
 * Builds the attribute page for the "text" tag with two combos. The first is for the "bundle"
 * attribute and the second for "key", added in that order after the base page's controls.
 * dispose() releases both after the base page.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.pages;

import com.ibm.etools.portal.internal.themeskin.attrview.pairs.WPSBundlePair;
import com.ibm.etools.portal.internal.themeskin.attrview.pairs.WPSKeyPair;
import com.ibm.etools.portal.internal.themeskin.attrview.pairs.WPSPair;

public class WPSTextPage extends WPSPage {
	
	private WPSBundlePair bundle;
	private WPSKeyPair key;
	
	public WPSTextPage() {
		tagName = "text"; //$NON-NLS-1$
	}

	protected void create() {
		super.create();
		
		bundle = new WPSBundlePair(this, tagNames, "bundle", getPageContainer(), Messages._UI_WPSTextPage_0); //$NON-NLS-1$
		key = new WPSKeyPair(this, tagNames, "key", getPageContainer(), Messages._UI_WPSTextPage_1); //$NON-NLS-1$
		addPairComponent(bundle);
		addPairComponent(key);

		// Both pairs go to alignWidth in a single call, so they are handled together as one group.
		alignWidth(new WPSPair [] { bundle, key });
	}
	
	public void dispose() {
		super.dispose();
		dispose(bundle);
		bundle = null;
		dispose(key);
		key = null;
	}

}
