/*
 * Items page for the extended panelLayout tag; the constructor only sets tagName.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.PanelItemsPage;

/**
 * Items page for panelLayout
 */
public class PanelLayoutItemsPage extends PanelItemsPage {
public PanelLayoutItemsPage() {
	super();
	tagName=EXTENDED_PREFIX+"panelLayout";
}
}
