/*
 * Reuses the inherited panel items page for the extended-prefixed panelBox tag, with help id
 * "panelbox".
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.PanelItemsPage;

public class PanelBoxItemsPage extends PanelItemsPage {

	public PanelBoxItemsPage() {
		tagName = EXTENDED_PREFIX + "panelBox";
	}

	//$JL-NLS$
	public String getHelpId() {
		return "panelbox";
	}
}
