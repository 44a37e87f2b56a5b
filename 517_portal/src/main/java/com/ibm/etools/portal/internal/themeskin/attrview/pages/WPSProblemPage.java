/*
 * Builds the attribute page for the "problem" tag. create() adds one editable combo, bound to the
 * tag's "bundle" attribute, after the base page's controls. dispose() lets the base page dispose
 * first and then releases that combo pair.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.pages;

import com.ibm.etools.portal.internal.themeskin.attrview.pairs.WPSBundlePair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

public class WPSProblemPage extends WPSPage {
	
	private WPSBundlePair bundle;
	
	public WPSProblemPage() {
		tagName = "problem"; //$NON-NLS-1$
	}
	
	protected void create() {
		super.create();

		bundle = new WPSBundlePair(this, tagNames, "bundle", getPageContainer(), Messages._UI_WPSProblemPage_0); //$NON-NLS-1$
		addPairComponent(bundle);

		alignWidth(new HTMLPair [] { bundle });
	}
	
	public void dispose() {
		super.dispose();
		dispose(bundle);
		bundle = null;
	}

}
