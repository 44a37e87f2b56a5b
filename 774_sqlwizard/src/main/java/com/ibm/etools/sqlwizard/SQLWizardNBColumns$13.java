/*
 * Like the other move listener, passes the entire selection event to moveColumns, so one page
 * method serves both listeners.
 */
package com.ibm.etools.sqlwizard;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class MoveColumnsListener2 extends SelectionAdapter
{
	private final SQLWizardNBColumns page;
	MoveColumnsListener2(SQLWizardNBColumns page)
	{
		this.page = page;
	}
	public void widgetSelected(SelectionEvent e)
	{
		page.moveColumns(e);
	}
}
