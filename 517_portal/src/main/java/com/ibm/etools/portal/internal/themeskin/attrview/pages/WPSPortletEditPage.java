/*
 * Builds the "portletEdit" page: a single "newWindow" pair, placed on the page container once
 * super.create has set tagNames.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.pages;

import com.ibm.etools.portal.internal.themeskin.attrview.pairs.WPSPortletNewWindowPair;

public class WPSPortletEditPage extends WPSPage {
	private WPSPortletNewWindowPair newWindow;

	public WPSPortletEditPage() {
		this.tagName = "portletEdit";
	}

	protected void create() {

		super.create();

		newWindow = new WPSPortletNewWindowPair(this, this.tagNames, "newWindow", this.getPageContainer(), Messages._UI_WPSPortletEditPage_0);
		this.addPairComponent(newWindow);
	}

	public void dispose() {
		// Disposes the superclass, then the pair, and clears the field.
		super.dispose();
		this.dispose(newWindow);
		this.newWindow = null;

	}	
}
