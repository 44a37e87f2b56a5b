package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.j2ee.common.ui.WorkspaceModifyComposedOperation;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The HostInfoSetupWizard class extends Wizard class which has fields and methods for
 * handling pages and the flow of receiving some data via a sequence of pages.
 */

public class HostInfoSetupWizard extends Wizard implements IWorkbenchWizard {
	
	public static final String Copyright = "(C) Copyright Example Vendor 2002  All Rights Reserved."; //$NON-NLS-1$

	IProject project;

	boolean oldRTConfiguration = false;//Selects the old runtime configuration page
	WDTAppInfoPage _hostInfoPage = null;
	WDTAuthenticationPage _authenticationPage = null;
	WDTRunTimePage _runtimePage = null;

	private HostInfoSetup _hostInfoSetup = null;

	protected HostInfoSetupWizard() {
		// Delegates with a null project; init can set the project later from the selection.
		this(null);
		_hostInfoSetup = new HostInfoSetup();
	}

	protected HostInfoSetupWizard(IProject proj) {
		super();

		setWindowTitle(WebIntPlugin.getResourceString("HostInfoPage_Title_UI_")); //$NON-NLS-1$

		project = proj;
		setDefaultPageImageDescriptor(getImageDescriptor());
	}

	public void addPages() {
		// Decides the page set; the pages must match the branch used in performFinish, which saves
		// only the pages created here.
		if (oldRTConfiguration) {
			addPage(createWDTAppInfoPage());
		} else {
			addPage(createWDTAuthenticationPage());
			addPage(createWDTRunTimePage());
		}
	}

	public WDTAppInfoPage createWDTAppInfoPage() {
         _hostInfoPage = new WDTAppInfoPage(this, project);
		return _hostInfoPage;
	}
	
	public WDTRunTimePage createWDTRunTimePage() {
		_runtimePage = new WDTRunTimePage(this, project);
		return _runtimePage;
	}
	
	public WDTAuthenticationPage createWDTAuthenticationPage() {
		_authenticationPage = new WDTAuthenticationPage(this, project);
		return _authenticationPage;
	}

	/**
	* Uses the first element of the selection as project
	* if it is a project.
	*/
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		if (!selection.isEmpty()) {
			Object sel = selection.getFirstElement();

			if (sel instanceof IProject) {
				this.project = (IProject) sel;
			}
		}
	}
	/**
	* Called when 'Finish' is pressed. Creates an operation and runs it
	* using the wizard as execution context.
	*/
	public boolean performFinish() {
		try {
			WorkspaceModifyComposedOperation op = new WorkspaceModifyComposedOperation() {
				public void execute(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
					try {
						if (oldRTConfiguration) {
							_hostInfoPage.saveModel(monitor);
							
						} else {
							// The runtime page is saved before the authentication page.
							_runtimePage.saveModel(monitor);
						    _authenticationPage.saveModel(monitor);
						}
						
						// The project files are set up only after the page models are saved.
						WdtWebProjectSetup webProjectSetup = new WdtWebProjectSetup(project);
						if (webProjectSetup.isSetupValid()){
							webProjectSetup.setupWdtFiles();
						} else {
							System.err.println("Error in setting up iSeries Web Tooling project"); //$NON-NLS-1$
						}
					} catch (Exception e) {
						// Any failure is wrapped so the container's run rethrows it here as an
						// InvocationTargetException.
						throw new InvocationTargetException(e);
					}
				}
			};

			// Run the operation in the wizard's container.
			getContainer().run(false, true, op);

			return true;
		} catch (InvocationTargetException t) {
			WebIntPlugin.logExceptionError("IWTL0006", t);  //$NON-NLS-1$
		} catch (InterruptedException ie) {
			WebIntPlugin.logExceptionError("IWTL0006", ie);  //$NON-NLS-1$
		}
		// Returning false keeps the wizard open after a logged failure.
		return false;
	}

	/**
	 * Return image.
	 */
	protected ImageDescriptor getImageDescriptor() {
		return AbstractUIPlugin.imageDescriptorFromPlugin(WebIntPlugin.getPluginId(), "icons/full/wizban/connectorinfo_wiz.gif"); //$NON-NLS-1$
	}
}
