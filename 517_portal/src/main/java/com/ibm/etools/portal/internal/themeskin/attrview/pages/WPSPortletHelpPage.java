/*
 * Builds the "portletHelp" page: a single "newWindow" pair, added to the page container after
 * super.create has resolved tagNames.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.pages;

import com.ibm.etools.portal.internal.themeskin.attrview.pairs.WPSPortletNewWindowPair;

public class WPSPortletHelpPage extends WPSPage {
	private WPSPortletNewWindowPair newWindow;

	public WPSPortletHelpPage() {
		this.tagName = "portletHelp";
	}

	protected void create() {

		super.create();

		newWindow = new WPSPortletNewWindowPair(this, this.tagNames, "newWindow", this.getPageContainer(), Messages._UI_WPSPortletHelpPage_0);
		this.addPairComponent(newWindow);
	}

	public void dispose() {
		// The superclass is disposed before the pair is released.
		super.dispose();
		this.dispose(newWindow);
		this.newWindow = null;
	}
}
