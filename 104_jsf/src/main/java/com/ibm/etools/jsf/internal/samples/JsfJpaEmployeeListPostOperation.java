/*
 * Runs the post-creation setup for a sample web project. execute looks up the workspace project by
 * its fixed name, then applies three wizard operations to it in order: baseline JSF files,
 * reference implementation files, then extended files. Each operation is fetched from WizardUtil
 * by its id and run on the UI thread, reporting to a progress dialog's monitor. Exceptions raised
 * while an operation runs are logged rather than rethrown.
 */
package com.ibm.etools.jsf.internal.samples;

import com.ibm.ccl.ua.wizards.IOperation;
import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.support.wizard.JsfWizardOperationBase;
import com.ibm.etools.jsf.support.wizard.WizardUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class JsfJpaEmployeeListPostOperation implements IOperation {
	
	private final String NEW_JSF_BASE = "jsf.base";
	private final String NEW_JSF_RI = "jsf.ri";
	private final String NEW_JSF_EXTENDED = "jsf.extended";

	private IProject project;
	private final String PROJECT_NAME = "EmployeeListWeb";

	public JsfJpaEmployeeListPostOperation() {
		//nothing
	}

	public void execute() throws CoreException {

		IWorkspaceRoot wsr = ResourcesPlugin.getWorkspace().getRoot();
		// This returns a project handle by name and does not check that the project exists.
		project = wsr.getProject(PROJECT_NAME); 

		// Build parts of the application.

		//Add JSF baseline files.  
		performWizardOperation(NEW_JSF_BASE, project);

		//Add JSF Reference Implementation files
		performWizardOperation(NEW_JSF_RI, project);

		//Add extended JSF files
		performWizardOperation(NEW_JSF_EXTENDED, project);
	}
	
	private void performWizardOperation(final String wizardId, final IProject thisProject) {
		
		final JsfWizardOperationBase operation = WizardUtil.getWizardOperation(wizardId, thisProject);
		Display display = PlatformUI.getWorkbench().getDisplay();
		// syncExec blocks until run finishes on the UI thread, so the three operations run one
		// after another.
		display.syncExec(new Runnable() {
			public void run() {
				try {
					Shell shell = new Shell(display);
					ProgressMonitorDialog monitorDialog = new ProgressMonitorDialog(shell);
					// The dialog is created but never opened; only its progress monitor is passed
					// to the operation.
					monitorDialog.create();
					operation.run(monitorDialog.getProgressMonitor());	
				} catch (Exception e) {
					// The error message is bound with the sample's name.
					JsfPlugin.log(e,NLS.bind(Messages.SamplePostOperation_Error,Messages.Sample_JsfJpaEmployeeList));			
				} 
			}
		});
	}
	
}
