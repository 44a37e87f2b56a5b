/*
 * Popup menu delegate that deploys the selected workspace resources to an execution group.
 * selectionChanged gathers the resources, adapting objects where it can, and disables the action
 * when a selected project is neither an application nor a library. run then opens a wizard to
 * choose the target group and passes the gathered resources to the runtime manager.
 */
package com.ibm.etools.mft.broker.runtime.actions;

import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.broker.runtime.model.BrokerRuntimeManager;
import com.ibm.etools.mft.broker.runtime.model.ExecutionGroupModel;
import com.ibm.etools.mft.broker.runtime.wizards.DeployMenuWizard;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionDelegate;

/**
 * popup menu action to select deployment destination
 */
public class DeployMenuAction extends ActionDelegate {

	/**
	 * Filled by selectionChanged and read by run; null until the first structured selection
	 * arrives.
	 */
	List<IResource> selectedResources;
    /**
     * Creates a new deploy menu action.
     */
	public DeployMenuAction() {
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
	 */
	public void run(IAction action) {
		// With nothing gathered, no wizard is shown.
		if (selectedResources == null || selectedResources.isEmpty()) {
			return;
		}
		DeployMenuWizard wizard = new DeployMenuWizard();
		Shell activeShell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		WizardDialog dialog = new WizardDialog(activeShell, wizard);
		dialog.setBlockOnOpen(true);
		int ret = dialog.open();
		// WizardDialog.open returns 0 for OK, so a cancelled wizard ends here.
		if (ret != 0)
			return;
		
		ExecutionGroupModel eg = wizard.getSelectedExecutionGroup();
		if (eg == null) {
			return;
		} else {
			// deploy from the workspace
			BrokerRuntimeManager.getInstance().deployFiles(selectedResources.toArray(new IResource[selectedResources.size()]),eg);
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		boolean enabled = true;
		
		if (selection != null && selection instanceof IStructuredSelection) {
			// The list is rebuilt on each structured selection; objects that neither are nor adapt
			// to a resource are dropped.
			selectedResources = new ArrayList<IResource>();
			for (Iterator<?> it = ((IStructuredSelection)selection).iterator(); it.hasNext();) {
				Object obj = it.next();
				if (obj instanceof IAdaptable) {
					obj = ((IAdaptable)obj).getAdapter(IResource.class);
				}
				if (obj instanceof IResource) {
					selectedResources.add((IResource)obj);
				}
				// The break stops collecting at the first project that is neither an application
				// nor a library, leaving a partial list, but the action is then disabled.
				if (obj instanceof IProject) {
					IProject project = (IProject)obj;
					if (!ApplicationLibraryHelper.isApplicationOrLibraryProject(project)) {
						enabled = false;
						break;
					}
				}
			}
		}
		action.setEnabled(enabled);
	}

}
