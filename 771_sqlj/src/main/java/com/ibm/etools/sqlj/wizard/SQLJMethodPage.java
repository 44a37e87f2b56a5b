/*
 * Wizard page for the generated method's options, which steps aside when an existing statement is
 * reused. When the page is turned off with setPageIncluded(false) or the select-statement page has
 * its "use existing" box ticked, it counts as complete. Otherwise the superclass's own
 * completeness check decides. getSQLEditPage tells the superclass which page edits the SQL text.
 */
package com.ibm.etools.sqlj.wizard;

import com.ibm.etools.sqlwizard.SQLWizardMethodPage;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;

public class SQLJMethodPage extends SQLWizardMethodPage {
	private boolean pageIncluded = true;
	
	public SQLJMethodPage(String name, boolean performStaticQuery, boolean performUpdateRow, boolean performDeleteRow, boolean performDynamicQuery) {
		super(name, performStaticQuery, performUpdateRow, performDeleteRow, performDynamicQuery);
		
	}

	public SQLJMethodPage(String name, boolean performStaticQuery, boolean performUpdateRow, boolean performDeleteRow, boolean performDynamicQuery, boolean performInsertRow) {
		super(name, performStaticQuery, performUpdateRow, performDeleteRow, performDynamicQuery, performInsertRow);
	
	}
	
	public SQLJMethodPage(String name, boolean performStaticQuery, boolean performUpdateRow, boolean performDeleteRow, boolean performDynamicQuery, boolean performInsertRow, boolean addConnectionParam) {
		super(name, performStaticQuery, performUpdateRow, performDeleteRow, performDynamicQuery, performInsertRow, addConnectionParam);
	}
	
	
	/**
	 * An excluded page reports complete so it never blocks Finish. Only a freshly built statement
	 * needs the superclass's method settings checked.
	 */
	public boolean isPageComplete() {
		if (!isPageIncluded())
			return true;
		boolean complete = true;
		if (!((ISQLJWizard)getWizard()).getSelectStatementPage().isUseExisting())
			complete = super.isPageComplete();
		return complete;
	}
	
	/**
	 * Manual editing routes to the wizard's plain statement page. Otherwise the notebook page is
	 * used; both come from the ISQLJWizard.
	 */
	public WizardPage getSQLEditPage() {
		IWizardPage page = null;
		if (isManuelEdit() )
			page = ((ISQLJWizard) getWizard()).getStatementPage();
		else
			page = ((ISQLJWizard) getWizard()).getNotebookPage();
			
		return (WizardPage) page;
	}

	public boolean isPageIncluded() {
		return pageIncluded;
	}

	public void setPageIncluded(boolean pageIncluded) {
		this.pageIncluded = pageIncluded;
	}

}
