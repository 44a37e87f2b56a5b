/*
 * Extends the scoped component search dialog so ReferenceDialogManager can use it. After the user
 * picks a component, it builds a reference command from a given source project to the project that
 * holds the chosen component's file. When nothing is selected, or the file or project is missing,
 * the command gets an empty target list.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.controls;

import com.ibm.etools.sca.internal.composite.editor.custom.commands.ResourceProjectReferenceCommand;
import com.ibm.etools.sca.internal.core.references.ProjectReferenceCommand;
import com.ibm.etools.sca.internal.ui.controls.common.IProjectReferenceDialogHandler;

import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.ui.internal.search.dialogs.ComponentSearchListDialogConfiguration;
import org.eclipse.wst.common.ui.internal.search.dialogs.ComponentSpecification;
import org.eclipse.wst.common.ui.internal.search.dialogs.ScopedComponentSearchListDialog;

public class SCAScopedComponentSearchListDialog extends ScopedComponentSearchListDialog implements IProjectReferenceDialogHandler {

	public SCAScopedComponentSearchListDialog(Shell shell, String dialogTitle,
			ComponentSearchListDialogConfiguration configuration) {
		super(shell, dialogTitle, configuration);
	}
	
	
	/**
	 * @return the ProjectReferenceCommand for the source project, from this drop-down dialog.
	 */
	public ProjectReferenceCommand getProjectReferenceCommand(IProject sourceProject) {
		// Capacity of one because at most the selected file's project is ever added.
		ArrayList<IProject> targetProjects = new ArrayList<IProject>(1);
		IFile file = getSelectedFile();
		if (file != null) {
			IProject project = file.getProject();
			if (project != null) {
				targetProjects.add(project);
			}
		}
		return new ResourceProjectReferenceCommand(sourceProject, targetProjects);
	}
	
	
	/**
	 * @return the selected IFile, or null, if there is no selected component for this drop-down dialog.
	 */
	private IFile getSelectedFile() {
		ComponentSpecification selectedComponent = getSelectedComponent();
		if (selectedComponent != null) {
			IFile file =  selectedComponent.getFile();
			return file;
		}
		return null;
	}

}
