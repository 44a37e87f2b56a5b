package com.ibm.etools.sqlwizard;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Switches column qualification in the table viewer to match the qualify button.
 */
class SQLWizardNBOrdersQualifyColumnsListener extends SelectionAdapter {

	private final SQLWizardNBOrders orders;

	SQLWizardNBOrdersQualifyColumnsListener(SQLWizardNBOrders orders) {
		this.orders = orders;
	}

	public void widgetSelected(SelectionEvent e) {
		// Reads the button's current toggle state, so qualification always matches what the button
		// shows.
		orders.tableViewer.setColumnsQualified(orders.qualifyColumnsPB
				.getSelection());
	}
	
	

}
