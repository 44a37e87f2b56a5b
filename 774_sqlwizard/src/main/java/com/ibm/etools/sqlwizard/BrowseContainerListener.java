package com.ibm.etools.sqlwizard;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Button listener that handles browsing for the database container
 */
class BrowseContainerListener extends SelectionAdapter {
	/**
	 * Listener that forwards container browse button clicks to the method page.
	 */
	private final SQLWizardMethodPage methodPage;
	/**
	 * BrowseContainerListener constructor.
	 */
	BrowseContainerListener(SQLWizardMethodPage methodPage) {
		super();
		this.methodPage = methodPage;
	}
	/**
	 * Let the method page handle the container browse
	 */
	public void widgetSelected(SelectionEvent event) {
		methodPage.handleDBContainerBrowse();
	}
}
