package com.ibm.etools.sqlwizard;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Refreshes the push button states of the order page on selection.
 */
class SQLWizardNBOrdersEnableDisableListener extends SelectionAdapter {

	private final SQLWizardNBOrders orders;

	/**
	 * Kept so that selection events can reach the order page.
	 */
	SQLWizardNBOrdersEnableDisableListener(SQLWizardNBOrders orders) {
		this.orders = orders;
	}

	/**
	 * Every selection refreshes the order page's button states.
	 */
	public void widgetSelected(SelectionEvent e) {
		orders.enableDisablePushButtons();
	}
	
	

}
