/*
 * On selection, runs addSelectedColumns through a separate runnable inside
 * BusyIndicator.showWhile, so the busy cursor shows on the page's display until the work returns.
 * The notebook page must be a DialogPage whose control already exists.
 */
package com.ibm.etools.sqlwizard;

import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class AddSelectedColumnsListener extends SelectionAdapter
{
	/**
	 * Package-private so the runnable created below can reach the page through this listener.
	 */
	final SQLWizardNBColumns page;

	AddSelectedColumnsListener(SQLWizardNBColumns page)
	{
		this.page = page;
	}
	
	public void widgetSelected(SelectionEvent e)
	{
		BusyIndicator.showWhile(
			((DialogPage)page.notebookPage).getControl().getDisplay(), new AddSelectedColumnsRunnable(this));
	}
}
