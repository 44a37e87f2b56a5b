/*
 * Builds the "portletConfigure" page: one pair editing the "newWindow" attribute, placed directly
 * on the page container and registered after super.create sets tagNames.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.pages;

import com.ibm.etools.portal.internal.themeskin.attrview.pairs.WPSPortletNewWindowPair;

public class WPSPortletConfigurePage extends WPSPage {
	/**
	 * Named in the plural, but it edits the single "newWindow" attribute.
	 */
	private WPSPortletNewWindowPair newWindows;

	public WPSPortletConfigurePage() {
		this.tagName = "portletConfigure";
	}

	protected void create() {

		super.create();

		newWindows = new WPSPortletNewWindowPair(this, this.tagNames, "newWindow", this.getPageContainer(), Messages._UI_WPSPortletConfigurePage_0);
		this.addPairComponent(newWindows);
	}

	public void dispose() {
		super.dispose();
		this.dispose(newWindows);
		this.newWindows = null;
	}	
}
