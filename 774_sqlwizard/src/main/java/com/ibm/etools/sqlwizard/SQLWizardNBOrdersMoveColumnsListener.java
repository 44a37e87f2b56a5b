package com.ibm.etools.sqlwizard;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Moves the order columns when its button is selected.
 */
class SQLWizardNBOrdersMoveColumnsListener extends SelectionAdapter {

	private final SQLWizardNBOrders orders;

	/**
	 * Kept so that the button can reach the order page.
	 */
	SQLWizardNBOrdersMoveColumnsListener(SQLWizardNBOrders orders) {
		this.orders = orders;
	}
	
	/**
	 * Passes the event on, so the order page can tell which move button was pressed.
	 */
	public void widgetSelected(SelectionEvent e) {
		orders.moveColumns(e);
	}

}
