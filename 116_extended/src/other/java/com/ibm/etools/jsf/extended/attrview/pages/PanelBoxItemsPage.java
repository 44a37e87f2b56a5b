/*
 * Items page for panelBox: it reuses PanelItemsPage and only sets tagName to the extended
 * "panelBox".
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.PanelItemsPage;

public class PanelBoxItemsPage extends PanelItemsPage{
	public PanelBoxItemsPage() {
		tagName = new StringBuffer().append(EXTENDED_PREFIX).append("panelBox").toString(); //$NON-NLS-1$		
	}
}
