/*
 * When the notebook or manuelEdit button on the method page is selected, turns manual editing on
 * exactly when the notebook is unselected; otherwise does nothing.
 */
package com.ibm.etools.sqlwizard;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ManualEditListener extends SelectionAdapter {
	private final SQLWizardMethodPage methodPage;
	
	ManualEditListener(SQLWizardMethodPage methodPage) {
		super();
		this.methodPage = methodPage;
	}
	public void widgetSelected(SelectionEvent event) {
		if (methodPage.notebook.getSelection() || methodPage.manuelEdit.getSelection()) {
			methodPage.setManuelEdit(!methodPage.notebook.getSelection());
		}
	}
}
