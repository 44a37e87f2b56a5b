package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.PanelItemsPage;

/**
 * Items page for the panelFormBox tag.
 */
public class FormBoxItemsPage extends PanelItemsPage {

	/**
	 * Tag name is set after super() so it overrides any default from PanelItemsPage.
	 */
	public FormBoxItemsPage() {
		super();
		tagName = EXTENDED_PREFIX + "panelFormBox"; //$NON-NLS-1$
	}
	
	public String getHelpId() {
		return "formBox";//$NON-NLS-1$
	}

}
