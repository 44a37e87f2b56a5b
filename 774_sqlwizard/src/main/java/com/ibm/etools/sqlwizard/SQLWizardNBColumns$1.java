/*
 * Selection listener that, on any selection of its widget, asks the owning columns page to
 * recompute which of its push buttons are enabled.
 */
package com.ibm.etools.sqlwizard;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class EnableDisablePushButtonsListener extends SelectionAdapter
{
	private final SQLWizardNBColumns page;
	EnableDisablePushButtonsListener(SQLWizardNBColumns page)
	{
		this.page = page;
	}
	public void widgetSelected(SelectionEvent e)
	{
		page.enableDisablePushButtons();
	}
}
