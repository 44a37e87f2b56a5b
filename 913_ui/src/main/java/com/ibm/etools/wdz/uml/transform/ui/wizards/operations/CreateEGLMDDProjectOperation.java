/*
 * Creates and opens a workspace project from the shared configuration, either in the workspace
 * default location or at a user-chosen path, and sets its default charset to UTF-8. It then adds
 * the zAPG nature and creates a "models" folder. A failure while creating or opening the project
 * is only traced and ends the operation early, so the nature and folder steps run only on a
 * project that was created and opened. The "models" folder is where the model operations in this
 * package later write their .uml and .tpm files.
 */
package com.ibm.etools.wdz.uml.transform.ui.wizards.operations;

import com.ibm.etools.wdz.uml.transform.ui.wizards.ZapgProjectConfiguration;
import com.ibm.etools.wdz.uml.util.Debug;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.internal.resources.ProjectDescription;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * This operation creates an EGL MDD project.
 * 
 */
public class CreateEGLMDDProjectOperation extends WorkspaceModifyOperation {

	private ZapgProjectConfiguration configuration;

	/**
	 * Create a operation to create an MDD project for the given configuration.
	 * 
	 * @param configuration project configuration
	 */
	public CreateEGLMDDProjectOperation(ZapgProjectConfiguration configuration) {
		this.configuration = configuration;
	}

	@Override
	protected void execute(IProgressMonitor monitor) throws CoreException,
			InvocationTargetException, InterruptedException {
		String location = configuration.getProjectLocation();
		String projectName = configuration.getProjectName();
		IProject project = null;
		try {
			IWorkspace workspace = ResourcesPlugin.getWorkspace();
			IWorkspaceRoot root = workspace.getRoot();

			project = root.getProject(projectName);

			// Outside the default location a description is needed so the project contents live at
			// the chosen path, and its name must match the handle taken from the root.
			if (configuration.isDefaultLocation()) {
				project.create(monitor);
			} else {
				IPath projPath = new Path(location);
				IProjectDescription description = new ProjectDescription();
				description.setLocation(projPath);
				description.setName(projectName);
				project.create(description, monitor);
			}
			project.open(monitor);
			project.setDefaultCharset("UTF-8", monitor);
		} catch (Exception e) {
			// Any exception, including a CoreException from create or open, is traced and
			// swallowed, so the caller sees a normal return with no project nature or folder
			// added.
			Debug.trace(this, "Could not create zAPG Project.", e); //$NON-NLS-1$
			return;
		}
		IProjectDescription pDesc = project.getDescription();
		// The ids are copied into an ArrayList because the list from Arrays.asList has a fixed
		// size and add on it would throw.
		List<String> natureList = new ArrayList<String>(Arrays.asList(pDesc
				.getNatureIds()));
		natureList.add("com.ibm.etools.est.zapg"); //$NON-NLS-1$
		pDesc.setNatureIds(natureList.toArray(new String[0]));
		// AVOID_NATURE_CONFIG records the new nature id on the project without running the
		// nature's configure step.
		project.setDescription(pDesc, IResource.AVOID_NATURE_CONFIG, monitor);

		// Create models folder
		IContainer container = (IContainer) project;
		final IFolder modelFolder = container.getFolder(new Path(
				"models")); //$NON-NLS-1$
		modelFolder.create(true, true, monitor);
	}

}
