/*
 * Stand-in for GalleryWizardAction of the samples gallery (com.ibm.samplegallery), the maker's: the action a gallery sample
 * names to start its wizard. The gallery hands the sample's initialization string to
 * setInitializationString, then run opens the subclass's wizard in a wizard dialog on the active
 * workbench window. As a workbench action delegate (actionSets, class="<action>:<initialization
 * string>") the initialization data is handed over the same way.
 */
package com.ibm.samplegallery;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PlatformUI;

public abstract class GalleryWizardAction extends Action implements IWorkbenchWindowActionDelegate, IExecutableExtension {

	private IWorkbenchWindow window;

	public abstract IWizard getWizard();

	public void setInitializationString(String initializationString) {
	}

	public void setInitializationData(IConfigurationElement config, String propertyName, Object data) {
		if (data instanceof String)
			setInitializationString((String) data);
	}

	public void init(IWorkbenchWindow window) {
		this.window = window;
	}

	public void run() {
		IWizard wizard = getWizard();
		if (wizard == null)
			return;
		IWorkbench workbench = PlatformUI.getWorkbench();
		IWorkbenchWindow w = window != null ? window : workbench.getActiveWorkbenchWindow();
		if (wizard instanceof IWorkbenchWizard)
			((IWorkbenchWizard) wizard).init(workbench, null);
		Shell shell = w != null ? w.getShell() : null;
		new WizardDialog(shell, wizard).open();
	}

	public void run(IAction action) {
		run();
	}

	public void selectionChanged(IAction action, ISelection selection) {
	}

	public void dispose() {
	}
}
