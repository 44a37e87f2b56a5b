/*
 * Creates and opens a referenced-projects dialog for a given set, then passes on its OK state and
 * checked projects. open must be called first, because the dialog is built there.
 */
package com.ibm.etools.mft.broker.runtime.wizards;

import java.util.Set;

import org.eclipse.core.resources.IProject;

public class ReferencedProjectsSelectionDialogWrapper 
{
	private Set<IProject> projects;
	private ReferencedProjectsSelectionDialog dialog;
	
	public ReferencedProjectsSelectionDialogWrapper(Set<IProject> projects)
	{
		this.projects = projects;
	}
	
	public void open()
	{
		dialog = new ReferencedProjectsSelectionDialog(this.projects);
		dialog.open();
	}

	public boolean isOK() 
	{
		return dialog.isOK();
	}
	
	public Set<IProject> getCheckedProjects()
	{
		return dialog.getCheckedProjects();
	}
}
