/*
 * Own gap (no part holds it): the BMS import wizard the service flow modeler's SFMBMSImportWizard specializes
 * (it replaces the page in addPages): keeps the workbench and selection from init and imports with its page.
 */
package com.ibm.etools.bms.wizards;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;

public class BMSImportWizard extends Wizard implements IImportWizard {
	protected IWorkbench workbench;
	protected IStructuredSelection selection;
	protected WizardBMSResourceImportPage1 mainPage;

	public BMSImportWizard() {
		setNeedsProgressMonitor(true);
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;
		this.selection = selection;
		setWindowTitle("Import BMS Map Sets"); //$NON-NLS-1$
	}

	public void addPages() {
		mainPage = new WizardBMSResourceImportPage1(workbench, selection);
		addPage(mainPage);
	}

	public boolean performFinish() {
		return mainPage.finish();
	}
}
