/*
 * Attribute view for client data controls that adds one tabbed pane, at index 0 under the page
 * title, holding an ODCClientDataAttrPage registered as the main page.
 */
package com.ibm.etools.jsf.client.vct.attrview;

import org.eclipse.swt.widgets.Composite;

public class ODCClientDataAttrView extends ODCFSAttrView {
	public ODCClientDataAttrView(Composite parent) {
		super(parent);
	}
	
	protected void createAdditionalPages() {
		//create pane for this set of attribute pages
		Composite compositePropPane = createTabbedPane(ODCClientDataAttrPage.DEFAULT_PAGE_TITLE, 0);
		fMainPage = new ODCClientDataAttrPage(compositePropPane);
		registerPage(fMainPage);   
	}
	
	protected int getNumOfAdditionalPages () {
		return 1;
	}

}
