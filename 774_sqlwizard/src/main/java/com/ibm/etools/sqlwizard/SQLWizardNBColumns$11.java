/*
 * On selection, reads the current selection state of the page's qualifyColumnsPB button and passes
 * it to tableViewer.setColumnsQualified, keeping the viewer in step with that toggle.
 */
package com.ibm.etools.sqlwizard;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class QualifyColumnsListener extends SelectionAdapter
{
	private final SQLWizardNBColumns page;
	QualifyColumnsListener(SQLWizardNBColumns page)
	{
		this.page = page;
	}
	public void widgetSelected(SelectionEvent e)
	{
		page.tableViewer.setColumnsQualified(page.qualifyColumnsPB.getSelection());
	}
}
