package com.ibm.etools.rft.internal.wizard;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IWorkbench;

/**
 * Base of the plug-in's wizards: a JFace wizard that keeps the workbench and the selection it was
 * started on (as a new-resource wizard is), so that its pages can preset their container.
 */
public abstract class AbstractWizard extends Wizard {

	protected IWorkbench workbench;

	protected IStructuredSelection selection;

	public void init(IWorkbench aWorkbench, IStructuredSelection aSelection) {
		this.workbench = aWorkbench;
		this.selection = aSelection;
	}

	public IWorkbench getWorkbench() {
		return workbench;
	}

	public IStructuredSelection getSelection() {
		return selection;
	}
}
