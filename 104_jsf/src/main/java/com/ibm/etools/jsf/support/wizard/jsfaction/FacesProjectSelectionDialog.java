/*
 * Lists only workspace projects that are JSF projects, so the user picks a project that can hold
 * faces configuration. Title, message and empty-list text come from the localized messages.
 */
package com.ibm.etools.jsf.support.wizard.jsfaction;

import com.ibm.etools.j2ee.common.dialogs.ProjectSelectionDialog;
import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.util.JsfProjectUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Shell;

public class FacesProjectSelectionDialog extends ProjectSelectionDialog
{

	public FacesProjectSelectionDialog(Shell shell)
	{
		super(shell);
		setTitle(Messages.FacesProjectSelectionDialog_0); 
		setMessage(Messages.FacesProjectSelectionDialog_1); 
		setNoProjectsAvailableText(Messages.FacesProjectSelectionDialog_2); 
	}

	/* @see ProjectSelectionDialog#includeProject(IProject) */
	protected boolean includeProject( IProject project )
	{
		// Called for each candidate project; a false result hides it from the list.
		return JsfProjectUtil.isJsfProject( project );
	}
}
