package com.ibm.etools.sca.internal.ui.wizards;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IWorkbench;

/**
 * The base of the SCA tooling's creation wizards (project, composite, contribution): keeps the
 * workbench and the selection it was opened on, and shows a progress monitor while finishing.
 */
public abstract class SCABaseWizard extends Wizard {

	private IWorkbench workbench;

	private IStructuredSelection selection;

	public SCABaseWizard() {
		setNeedsProgressMonitor(true);
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;
		this.selection = selection;
	}

	public IWorkbench getWorkbench() {
		return workbench;
	}

	public IStructuredSelection getSelection() {
		return selection;
	}
}
