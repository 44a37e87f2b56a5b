/*
 * Notebook page for building the SQL statement, which counts as complete when excluded or when an
 * existing statement is reused.
 */
package com.ibm.etools.sqlj.wizard;

import com.ibm.etools.sqlwizard.SQLWizardNotebookPage;

public class SQLJNotebookPage extends SQLWizardNotebookPage {
	private boolean pageIncluded = true;
	
	public SQLJNotebookPage() {
		super("notebook");
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#isPageComplete()
	 */
	public boolean isPageComplete() {
		if (!isPageIncluded())
				return true;
		boolean complete = true;
		// Only a new statement needs the notebook's own completeness check.
		if (!((ISQLJWizard) getWizard()).getSelectStatementPage().isUseExisting())
			complete = super.isPageComplete();
		return complete;
	}
	
	public boolean isPageIncluded() {
		return pageIncluded;
	}

	public void setPageIncluded (boolean pageIncluded) {
		this.pageIncluded = pageIncluded;
	}
}
