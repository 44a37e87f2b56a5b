/*
 * Calls the page's editColumnExpr whenever its widget is selected, without using any details from
 * the selection event.
 */
package com.ibm.etools.sqlwizard;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class EditColumnExprListener extends SelectionAdapter
{
	private final SQLWizardNBColumns page;
	EditColumnExprListener(SQLWizardNBColumns page)
	{
		this.page = page;
	}
	public void widgetSelected(SelectionEvent e)
	{
		page.editColumnExpr();
	}
}
