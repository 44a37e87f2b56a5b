/*
 * A workbench new-file wizard holding a single BashCreationPage. init keeps the workbench and
 * selection, and addPages builds the page from them. Finishing and the Finish button's enablement
 * are both delegated to that page.
 */
package com.ibm.etools.unix.shdt.basheditor.wizards;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWizard;

public class BashCreationWizard extends Wizard implements IWorkbenchWizard {
	
	private IWorkbench 			_workbench;
	private IStructuredSelection _selection;
	private BashCreationPage 	_mainPage;

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.Wizard#performFinish()
	 */
	@Override
	public boolean performFinish() {
		return _mainPage.finish();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.Wizard#addPages()
	 */
	@Override
	public void addPages() {
		_mainPage = new BashCreationPage(_workbench, _selection);
		addPage(_mainPage);
	}

	@Override
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		_workbench = workbench;
		_selection = selection;
		setWindowTitle(Messages.BashCreationWizardTitle);
	}
	
	@Override
	public boolean canFinish() {
		// Stays false until addPages has created the page.
		if (_mainPage != null && _mainPage.canFinish())
			return true;
		return false;
	}
}
