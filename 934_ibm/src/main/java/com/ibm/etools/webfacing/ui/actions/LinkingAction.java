/*
 * Opens the new interop project wizard, preset with the project given at construction when there
 * is one.
 */
package com.ibm.etools.webfacing.ui.actions;

import com.ibm.wdht.interop.ui.NewInteropProjectWizard;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;

public class LinkingAction extends AbstractOpenWizardAction {
	private IProject selectedProject;
	
	public LinkingAction(String label, IProject project)
	{
		super(label, true);
		selectedProject = project;
	}

	protected Wizard createWizard()
	{
		Wizard wizard;
		
		if (selectedProject != null) wizard = new NewInteropProjectWizard(null, null, selectedProject);
		else wizard = new NewInteropProjectWizard();
		
		return wizard;
	}

	/**
	 * Selection changes are ignored, so the enabled state stays whatever the creator set, as
	 * LinkWithMenu does.
	 */
	public void selectionChanged(IStructuredSelection selection)
	{
	}
}
