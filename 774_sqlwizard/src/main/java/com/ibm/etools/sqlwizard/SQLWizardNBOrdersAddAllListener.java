/*
 * Selection listener that adds every column on the given order page by running addAllColumns while
 * a busy cursor is shown.
 */
package com.ibm.etools.sqlwizard;

import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Adds all columns to the order while showing the busy cursor.
 */
class SQLWizardNBOrdersAddAllListener extends SelectionAdapter {
	final SQLWizardNBOrders orders;

	SQLWizardNBOrdersAddAllListener(SQLWizardNBOrders orders) {
		this.orders = orders;
	}

	public void widgetSelected(SelectionEvent e) {
		// showWhile runs the work synchronously; the notebook page must be a DialogPage whose
		// control exists, or getting the display throws.
		BusyIndicator.showWhile(((DialogPage)orders.notebookPage).getControl().getDisplay(), new Runnable() {
			public void run() {
				orders.addAllColumns();
			}
		});
	}
}
