/*
 * Forwards the whole selection event to the page's moveColumns, the same method that the other
 * move listener also calls.
 */
package com.ibm.etools.sqlwizard;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class MoveColumnsListener extends SelectionAdapter
{
	private final SQLWizardNBColumns page;
	MoveColumnsListener(SQLWizardNBColumns page)
	{
		this.page = page;
	}
	public void widgetSelected(SelectionEvent e)
	{
		page.moveColumns(e);
	}
}
