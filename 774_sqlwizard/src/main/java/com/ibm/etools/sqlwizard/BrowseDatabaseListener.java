package com.ibm.etools.sqlwizard;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Button listener that handles browsing for a database.
 */
class BrowseDatabaseListener extends SelectionAdapter {
	/**
	 * Listener that forwards database browse button clicks to the method page.
	 */
	private final SQLWizardMethodPage methodPage;
	/**
	 * BrowseDatabaseListener constructor.
	 */
	BrowseDatabaseListener(SQLWizardMethodPage methodPage) {
		super();
		this.methodPage = methodPage;
	}
	/**
	 * Let the method page handle the database browse
	 */
	public void widgetSelected(SelectionEvent event) {
		methodPage.handleDBSelectionBrowse();
	}
}
