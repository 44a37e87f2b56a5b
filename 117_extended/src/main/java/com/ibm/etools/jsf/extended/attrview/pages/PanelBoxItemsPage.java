/*
 * Points the shared panel items page at the extended panelBox tag and supplies its help id.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.PanelItemsPage;

public class PanelBoxItemsPage extends PanelItemsPage
{

	public PanelBoxItemsPage()
	{
		this.tagName = EXTENDED_PREFIX + "panelBox"; //$NON-NLS-1$
	}

	public String getHelpId()
	{
		return "panelbox"; //$NON-NLS-1$
	}

}
