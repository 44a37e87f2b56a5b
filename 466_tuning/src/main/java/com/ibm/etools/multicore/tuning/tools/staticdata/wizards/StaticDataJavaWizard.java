/*
 * Single-page wizard that wraps a StaticDataJavaWizardPage and turns the page's Java options into
 * session options. The page field is protected so that a subclass can install a different page in
 * addPages. Finishing is allowed only when the page's continueToNextPage agrees. configureSession
 * copies the page's option map into the session, and a CoreException is logged rather than passed
 * on.
 */
package com.ibm.etools.multicore.tuning.tools.staticdata.wizards;

import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.ui.wizards.extensions.ISessionWizard;
import com.ibm.etools.multicore.tuning.views.Activator;

import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IWorkbench;

public class StaticDataJavaWizard extends Wizard implements ISessionWizard {
	protected StaticDataJavaWizardPage wizardPage;

	public void addPages() {
		addPage(wizardPage = new StaticDataJavaWizardPage());
	}

	public boolean performFinish() {
		// Lets the page finish its own work before the wizard closes.
		wizardPage.done();
		return true;
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
	}

	public boolean allowFinish() {
		return wizardPage.continueToNextPage(); 
	}

	public void configureSession(Session session, IProgressMonitor monitor) {
		try {
			JavaOptions javaOptions = wizardPage.getJavaOptions();
			Map<String, String> sessionOptions = javaOptions.getJavaOptions();
			session.setSessionOptions(sessionOptions, monitor);
		} catch (CoreException e) {
			Activator.logError(e.getLocalizedMessage(), e);
		}
	}
}
