/*
 * Selection listener that calls the page's addColumnExpr on each selection and ignores the event
 * object itself.
 */
package com.ibm.etools.sqlwizard;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class AddColumnExprListener extends SelectionAdapter
{
	private final SQLWizardNBColumns page;
	AddColumnExprListener(SQLWizardNBColumns page)
	{
		this.page = page;
	}
	public void widgetSelected(SelectionEvent e)
	{
		page.addColumnExpr();
	}
}
