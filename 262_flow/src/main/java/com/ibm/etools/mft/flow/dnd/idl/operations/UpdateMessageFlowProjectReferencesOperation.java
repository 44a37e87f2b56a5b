package com.ibm.etools.mft.flow.dnd.idl.operations;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * This class will perform the task of setting the selected Message Flow project
 * references the selected Message Set project.
 */
public class UpdateMessageFlowProjectReferencesOperation extends
		WorkspaceModifyOperation {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
	protected IProject fMessageFlowProject = null;
	protected IProject fMessageSetProject = null;

	public UpdateMessageFlowProjectReferencesOperation(
			IProject messageFlowProject, IProject messageSetProject) {
		fMessageFlowProject = messageFlowProject;
		fMessageSetProject = messageSetProject;
	}

	/**
	 * This method will check and set the Message set project reference to the
	 * Message Flow project provided references the Message Set project.
	 */
	@Override
	protected void execute(IProgressMonitor monitor) throws CoreException,
			InvocationTargetException, InterruptedException {
		// The task has a single unit of work, reported once whether or not the reference is added.
		monitor.beginTask("", 1); //$NON-NLS-1$

		boolean needsModelDirectoryAddedToProject = true;

		// Check and reset the References for the project passed in
		IProject[] referencedProjects = fMessageFlowProject
				.getReferencedProjects();
		if (referencedProjects != null) {
			for (int j = 0; j < referencedProjects.length; j++) {
				// Projects are matched by name, not identity; if the set project is already
				// referenced, the description is left unchanged.
				if (fMessageSetProject.getName().equals(
						referencedProjects[j].getName())) {
					needsModelDirectoryAddedToProject = false;
					break;
				}
			}
		}

		if (needsModelDirectoryAddedToProject) {
			IProjectDescription description = fMessageFlowProject
					.getDescription();
			IProject[] targetProjects = null;
			// The existing references are kept and the set project is appended last; for example,
			// two references become an array of three with the new project at index 2.
			if (referencedProjects != null && referencedProjects.length > 0) {
				targetProjects = new IProject[referencedProjects.length + 1];
				System.arraycopy(referencedProjects, 0, targetProjects, 0,
						referencedProjects.length);
				targetProjects[targetProjects.length - 1] = fMessageSetProject;
			} else {
				targetProjects = new IProject[1];
				targetProjects[0] = fMessageSetProject;
			}

			description.setReferencedProjects(targetProjects);
			// now set the description for the project
			fMessageFlowProject.setDescription(description,
					IResource.FORCE
							| IResource.KEEP_HISTORY
							| IResource.AVOID_NATURE_CONFIG,
					monitor);
		}
		monitor.worked(1);
		monitor.done();
	}
}
