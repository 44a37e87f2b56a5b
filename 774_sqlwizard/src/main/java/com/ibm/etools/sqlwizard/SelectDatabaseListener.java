/*
 * Forwards each selection on its widget to the method page's selectDatabase, holding nothing but
 * that page reference.
 */
package com.ibm.etools.sqlwizard;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SelectDatabaseListener extends SelectionAdapter {
	private final SQLWizardMethodPage methodPage;
	
	SelectDatabaseListener(SQLWizardMethodPage methodPage) {
		super();
		this.methodPage = methodPage;
	}
	public void widgetSelected(SelectionEvent event) {
		methodPage.selectDatabase();
	}
}
