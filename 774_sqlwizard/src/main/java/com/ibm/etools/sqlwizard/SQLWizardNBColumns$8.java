/*
 * On selection, runs removeAllColumns through a runnable inside BusyIndicator.showWhile, so the
 * busy cursor shows on the notebook page's display. That page must be a DialogPage with a created
 * control.
 */
package com.ibm.etools.sqlwizard;

import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class RemoveAllColumnsListener extends SelectionAdapter
{
	/**
	 * Package-private so the runnable can reach the page.
	 */
	final SQLWizardNBColumns page;

	RemoveAllColumnsListener(SQLWizardNBColumns page)
	{
		this.page = page;
	}
	
	public void widgetSelected(SelectionEvent e)
	{
		BusyIndicator.showWhile(
			((DialogPage)page.notebookPage).getControl().getDisplay(), new RemoveAllColumnsRunnable(this));
	}
}
