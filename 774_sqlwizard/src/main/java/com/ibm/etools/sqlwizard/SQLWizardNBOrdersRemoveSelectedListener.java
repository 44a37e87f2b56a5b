/*
 * Selection listener that removes the highlighted columns from the given order page by running
 * removeSelectedColumns while a busy cursor is shown.
 */
package com.ibm.etools.sqlwizard;

import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Removes the selected columns from the order while showing the busy cursor.
 */
class SQLWizardNBOrdersRemoveSelectedListener extends SelectionAdapter {
	final SQLWizardNBOrders orders;

	SQLWizardNBOrdersRemoveSelectedListener(SQLWizardNBOrders orders) {
		this.orders = orders;
	}

	public void widgetSelected(SelectionEvent e) {
		// showWhile runs the work synchronously; the notebook page must be a DialogPage whose
		// control exists, or getting the display throws.
		BusyIndicator.showWhile(((DialogPage)orders.notebookPage).getControl().getDisplay(), new Runnable() {
			public void run() {
				orders.removeSelectedColumns();
			}
		});
	}

}
