/*
 * Single-page wizard whose finish always succeeds. The real work happens in configureSession,
 * which delegates to the page to add a static data activity to the session.
 */
package com.ibm.etools.multicore.tuning.tools.staticdata.wizards;

import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.ui.wizards.extensions.ISessionWizard;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IWorkbench;

public class StaticDataNewSessionWizard extends Wizard implements ISessionWizard {

	private StaticDataNewSessionWizardPage wizardPage;
	
	public void addPages() {
		addPage(wizardPage = new StaticDataNewSessionWizardPage());
	}

	public boolean performFinish() {
		return true;
	}
	
	@Override
	public boolean allowFinish() {
		return true;
	}
	
	public void configureSession(Session session, IProgressMonitor monitor) {
		wizardPage.configureSession(session, monitor);
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
	}

}
