/*
 * Wizard that hosts a single BrokerWorkingSetPage to create a working set. Finish is enabled only
 * once that page reports itself complete; performFinish asks the page to build the set, keeps it
 * for getSelection and tags it with the broker working-set id.
 */
package com.ibm.etools.mft.navigator.workingsets;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IWorkingSet;
import org.eclipse.ui.dialogs.IWorkingSetPage;

public class BrokerWorkingSetNewWizard extends Wizard {
	
	private IWorkingSetPage workingSetPage;
	private IWorkingSet workingSet;

	public BrokerWorkingSetNewWizard() {
		super();
		setWindowTitle(WorkingSetMessages.getString("BrokerWorkingSetNewWizard.title")); //$NON-NLS-1$
	}
	
	public void addPages() {
		super.addPages();
		
		workingSetPage = new BrokerWorkingSetPage();
		workingSetPage.setWizard(this);
		addPage(workingSetPage);
	}
	
	public boolean canFinish() {
		// The page is created in addPages, so before that call the wizard cannot finish.
		if (workingSetPage == null || !workingSetPage.isPageComplete()) {
			return false;
		}
		return true;
	}

	/**
	 * Holds null until performFinish has run.
	 */
	public IWorkingSet getSelection() {
		return workingSet;
	}
	
	public boolean performFinish() {
		
		// finish must run before getSelection: for a new set the page creates the working set only
		// inside finish, so reversing these calls would leave workingSet null.
		workingSetPage.finish();	
		workingSet = workingSetPage.getSelection();
		workingSet.setId("com.ibm.etools.mft.navigator.BrokerWorkingSet");
		
		return true;
	}
}
