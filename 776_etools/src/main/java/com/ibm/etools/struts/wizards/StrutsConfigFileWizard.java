/*
 * Runs the new-file wizard for a Struts configuration file. init requests a license and, only if
 * it is granted, stores the workbench and selection and sets the progress monitor, image and
 * title. addPages builds the single page from that stored selection, so init has to run first.
 * performFinish asks the page to create the file, then selects it and opens it in an editor,
 * reporting editor failures through the status manager.
 */
package com.ibm.etools.struts.wizards;

import com.ibm.cic.licensing.common.LicenseCheck;
import com.ibm.etools.model2.base.util.SelectionUtil;
import com.ibm.etools.struts.Images;
import com.ibm.etools.struts.nls.ResourceHandler;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.statushandlers.StatusManager;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

public class StrutsConfigFileWizard extends Wizard implements INewWizard {
	private IWorkbench workbench;
	private IStructuredSelection selection;
	private StrutsConfigFileWizardPage mainPage;

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	public final void addPages() {
		super.addPages();
		// SelectionUtil converts the selection stored by init into the structured form the page
		// constructor takes.
		mainPage = new StrutsConfigFileWizardPage("newStrutsConfigFileWizardPage1", //$NON-NLS-1$
			SelectionUtil.getStructuredSelection(selection));
		addPage(mainPage);
	}

	/**
	 * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench, org.eclipse.jface.viewers.IStructuredSelection)
	 */
	public void init(IWorkbench wb, IStructuredSelection sel) {
		// This stays false when the request throws, so a failed check counts as a refusal and init
		// returns before storing anything.
		boolean licenseGranted = false;
		try {
			licenseGranted = LicenseCheck.requestLicense(
				com.ibm.etools.struts.StrutsPlugin.getDefault(), //$NON-NLS-1$
				"com.ibm.etools.webtools.core.feature", //$NON-NLS-1$
				"7.0.0"); //$NON-NLS-1$
		} catch (CoreException e) {
		}
		if (!licenseGranted) {
			return;
		}

		this.workbench = wb;
		this.selection = sel;
		setNeedsProgressMonitor(true);
		setDefaultPageImageDescriptor(Images.getStrutsConfigWizardDescriptor());
		setWindowTitle(ResourceHandler.StrutsConfigFileWizard_shellTitle);
	}

	private void openError(PartInitException e) {
		StatusManager.getManager().handle(e.getStatus(), StatusManager.LOG | StatusManager.SHOW);
	}

	/**
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public final boolean performFinish() {
		boolean result = false;
		// A null file means creation did not happen; the result then stays false, so the wizard
		// stays open.
		IFile resultFile = mainPage.createNewFile();
		if (resultFile != null) {
			result = true;
			// Open file for editing
			IWorkbenchWindow dw = workbench.getActiveWorkbenchWindow();
			BasicNewResourceWizard.selectAndReveal(resultFile, dw);
			try {
				// The editor is opened only when there is an active window with an active page;
				// otherwise finishing just selects the file.
				if (dw != null) {
					IWorkbenchPage page = dw.getActivePage();
					if (page != null) {
						IDE.openEditor(page, resultFile);
					}
				}
			} catch (PartInitException e) {
				// The file already exists at this point, so an editor failure is logged and shown
				// but finish still returns true.
				openError(e);
			}
		}
		return result;
	}
}
