/*
 * A second listener with the same effect: every selection event makes the columns page recompute
 * the enabled state of its push buttons.
 */
package com.ibm.etools.sqlwizard;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class EnableDisablePushButtonsListener2 extends SelectionAdapter
{
	private final SQLWizardNBColumns page;
	EnableDisablePushButtonsListener2(SQLWizardNBColumns page)
	{
		this.page = page;
	}
	public void widgetSelected(SelectionEvent e)
	{
		page.enableDisablePushButtons();
	}
}
