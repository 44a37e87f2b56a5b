package com.ibm.etools.jsf.client.vct.attrview;

/**
 * Callback for attribute pages that react when their tab is chosen.
 */
public interface ODCAttrPageSelectedEventHandler {
	/**
	 * Called when the page is selected.
	 */
	public void pageSelected();
}
