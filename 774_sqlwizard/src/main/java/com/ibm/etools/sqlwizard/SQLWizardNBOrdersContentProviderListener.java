/*
 * Selection listener that asks the given order page to set its tree viewer's content provider
 * again each time its widget is selected.
 */
package com.ibm.etools.sqlwizard;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Resets the tree viewer's content provider on selection.
 */
class SQLWizardNBOrdersContentProviderListener extends SelectionAdapter {

	private final SQLWizardNBOrders orders;

	SQLWizardNBOrdersContentProviderListener(SQLWizardNBOrders orders) {
		this.orders = orders;
	}

	public void widgetSelected(SelectionEvent e) {
		orders.setTreeViewerContentProvider();
	}
	
	

}
