package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.PanelItemsPage;

/**
 * Items page for the panelDialog tag; the behaviour is inherited from PanelItemsPage.
 */
public class PanelDialogItemsPage extends PanelItemsPage {

	public PanelDialogItemsPage() {
		tagName = EXTENDED_PREFIX + "panelDialog"; //$NON-NLS-1$
	}

	//$JL-NLS$
	public String getHelpId() {
		return "panelDialog";
	}


}
