/*
 * A two-page workbench new-wizard whose finish step creates resources through the first page. On
 * finish, the CWF, TDS and XML physical formats chosen on the second page are copied onto the
 * first page, which then creates the resources inside a workspace-modifying operation run by the
 * wizard container. A failure or cancellation makes finish return false, so the wizard stays open.
 */
package com.ibm.etools.mft.quickstartwizards.quickstartbasic;

import com.ibm.etools.mft.quickstartwizards.QuickStartWizardsMessages;
import com.ibm.etools.mft.quickstartwizards.QuickstartwizardsPlugin;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class QuickStartBasicWizard extends Wizard implements INewWizard {

	protected QuickStartBasicWizardPage1 fPage1;
	protected QuickStartBasicWizardPage2 fPage2;
	
	public QuickStartBasicWizard() {
		super();
	}
		
	public void addPages() {
		fPage1 = new QuickStartBasicWizardPage1(QuickstartwizardsPlugin.getImageDescriptor("icons/full/wizban/quickstartbasic_wizban.gif"),QuickStartWizardsMessages.getString("QuickStartWizardBasic.description")); //$NON-NLS-1$ //$NON-NLS-2$
		addPage(fPage1);
		
		fPage2 = new QuickStartBasicWizardPage2();
		fPage2.setImageDescriptor(QuickstartwizardsPlugin.getImageDescriptor("icons/full/wizban/quickstartbasic_wizban.gif")); //$NON-NLS-1$
		addPage(fPage2);
	}
	
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		setWindowTitle(QuickStartWizardsMessages.getString("QuickStartWizardBasic.windowTitle")); //$NON-NLS-1$
	}
	
	public boolean performFinish() {
		
		WorkspaceModifyOperation op = new WorkspaceModifyOperation(){
			protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
				
				// The formats are copied before createResources, so page one holds page two's
				// choices when it creates the resources.
				fPage1.setCWFPhysicalFormat(fPage2.getCWFPhysicalFormat());
				fPage1.setTDSPhysicalFormat(fPage2.getTDSPhysicalFormat());
				fPage1.setXMLPhysicalFormat(fPage2.getXMLPhysicalFormat());
				
				// All three work units are handed to the sub-monitor below, so its progress fills
				// the whole bar.
				monitor.beginTask("", 3); //$NON-NLS-1$
				
				fPage1.createResources(new SubProgressMonitor(monitor,3));
				monitor.worked(3);
				
				monitor.done();
			}
		};

		try {
			// With fork false the operation runs in the UI thread, and cancelable true lets the
			// user interrupt it from the progress monitor.
			getContainer().run(false, true, op);
		}
		catch (InvocationTargetException invocationTargetException) {
			// Returning false keeps the wizard open rather than closing it after a failed run.
			return false;
		}
		catch (InterruptedException interruptedException) {
			return false;
		}
		
		return true;
	}
}
