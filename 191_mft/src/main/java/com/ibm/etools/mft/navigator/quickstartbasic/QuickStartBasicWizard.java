/*
 * Runs a two-page new-item wizard whose finish step creates message flow and message set
 * resources. addPages keeps the first page in fPage1 so that performFinish can call its
 * createResources inside a WorkspaceModifyOperation. That page reads the second page's format
 * choices itself.
 */
package com.ibm.etools.mft.navigator.quickstartbasic;

import com.ibm.etools.mft.quickstartwizards.QuickStartWizardsMessages;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

//
// The quickstart basic wizard.
//
public class QuickStartBasicWizard extends Wizard implements INewWizard {

	protected QuickStartBasicWizardPage1 fPage1;

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	public void addPages() {
		fPage1 = new QuickStartBasicWizardPage1();
		// Page order matters: the first page reaches this page through getNextPage and casts it to
		// QuickStartBasicWizardPage2.
		addPage(fPage1);
		addPage(new QuickStartBasicWizardPage2());
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.INewWizard#init(org.eclipse.ui.IWorkbench, org.eclipse.jface.viewers.IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		setWindowTitle(QuickStartWizardsMessages.getString("QuickStartWizardBasic.windowTitle")); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish() {

		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
			protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
				// All three ticks are handed to the sub-monitor given to createResources, which
				// splits them into its own steps.
				monitor.beginTask("", 3); //$NON-NLS-1$
				fPage1.createResources(new SubProgressMonitor(monitor, 3));
				monitor.worked(3);
				monitor.done();
			}
		};

		try {
			// With fork false the operation runs in the UI thread, and with cancelable true it can
			// be cancelled; returning false on either exception keeps the wizard open, while true
			// lets it close.
			getContainer().run(false, true, op);
		} catch (InvocationTargetException e) {
			return false;
		} catch (InterruptedException e) {
			return false;
		}

		return true;
	}

}
