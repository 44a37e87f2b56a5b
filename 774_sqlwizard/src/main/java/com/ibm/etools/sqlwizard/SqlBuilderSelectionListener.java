/*
 * When the sqlBuilder control changes, marks the notebook and statement pages complete exactly
 * when the builder is chosen, then recomputes the method page's completion.
 */
package com.ibm.etools.sqlwizard;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SqlBuilderSelectionListener extends SelectionAdapter {
	private final SQLWizardMethodPage methodPage;
	
	SqlBuilderSelectionListener(SQLWizardMethodPage methodPage) {
		super();
		this.methodPage = methodPage;
	}
	public void widgetSelected(SelectionEvent event) {
		// The same flag drives both later pages, so they turn complete or incomplete together.
		boolean invokeBuilder = methodPage.sqlBuilder.getSelection();
		((WizardPage)((SQLWizardPages)methodPage.getWizard()).getNotebookPage()).setPageComplete(invokeBuilder);
		((WizardPage)((SQLWizardPages)methodPage.getWizard()).getStatementPage()).setPageComplete(invokeBuilder);
		methodPage.setPageComplete(methodPage.determinePageCompletion());
	}
}
