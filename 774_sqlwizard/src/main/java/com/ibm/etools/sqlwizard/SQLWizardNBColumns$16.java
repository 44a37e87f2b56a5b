/*
 * Calls the page's deleteColumnExpr whenever its widget is selected, without using any details
 * from the selection event.
 */
package com.ibm.etools.sqlwizard;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class DeleteColumnExprListener extends SelectionAdapter
{
	private final SQLWizardNBColumns page;
	DeleteColumnExprListener(SQLWizardNBColumns page)
	{
		this.page = page;
	}
	public void widgetSelected(SelectionEvent e)
	{
		page.deleteColumnExpr();
	}
}
