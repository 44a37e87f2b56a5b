/*
 * Points the shared panel items page at the extended panelDialog tag and supplies its own help id.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.PanelItemsPage;

public class PanelDialogItemsPage extends PanelItemsPage
{

	public PanelDialogItemsPage()
	{
		this.tagName = EXTENDED_PREFIX + "panelDialog"; //$NON-NLS-1$
	}

	public String getHelpId()
	{
		return "panelDialog"; //$NON-NLS-1$
	}

}
