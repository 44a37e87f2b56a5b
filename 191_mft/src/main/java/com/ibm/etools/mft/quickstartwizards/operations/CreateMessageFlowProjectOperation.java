/*
 * Creates and opens a new workspace project, optionally at a chosen location and with project
 * references, then appends the message flow nature id to its list of natures. The constructor only
 * stores the project handle, path and references; the work happens in execute, which
 * WorkspaceModifyOperation runs. Creating and opening the project has to come before
 * addProjectNatures, because reading and setting a project description needs a project that exists
 * and is open.
 */
package com.ibm.etools.mft.quickstartwizards.operations;

import com.ibm.etools.mft.util.WMQIConstants;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class CreateMessageFlowProjectOperation extends WorkspaceModifyOperation implements WMQIConstants {
	
	protected IProject fProjectHandle;
	protected IPath fPath;
	protected IProject[] fReferencedProjects;

	
	public CreateMessageFlowProjectOperation(final IProject projectHandle, final IPath path, final IProject[] referencedProjects) {
		fProjectHandle = projectHandle;
		fPath = path;
		fReferencedProjects = referencedProjects;
	}
	
	
	
	/**
	 * Builds a nature array one slot longer, copies the existing ids across and puts the new id
	 * last; for example, two existing natures give a three-element array with the message flow
	 * nature at index 2.
	 */
	private void addProjectNatures(IProgressMonitor monitor, IProject newProjectHandle) throws CoreException {
		IProjectDescription description = newProjectHandle.getDescription();
		String[] prevNatures = description.getNatureIds();
		String[] newNatures = new String[prevNatures.length + 1];
		System.arraycopy(prevNatures, 0, newNatures, 0, prevNatures.length);
		newNatures[prevNatures.length] = "com.ibm.etools.mft.flow.messageflownature"; //$NON-NLS-1$
		description.setNatureIds(newNatures);
		newProjectHandle.setDescription(description, monitor);
	}
	
	
	protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		
		monitor.beginTask("", 1); //$NON-NLS-1$
		
		// A project in the default workspace location needs no explicit location
		if (fPath != null && fPath.equals(Platform.getLocation())) {
			fPath = null;
		}
		
		IProjectDescription description = ResourcesPlugin.getWorkspace().newProjectDescription(fProjectHandle.getName());
		description.setLocation(fPath);
		
		// References are set only for a non-empty array, so a null or empty array leaves the new
		// description without any references.
		if (fReferencedProjects != null && fReferencedProjects.length > 0) {
			description.setReferencedProjects(fReferencedProjects);
		}
		
		fProjectHandle.create(description, monitor);
    	fProjectHandle.open(monitor);
    	
		addProjectNatures(monitor, fProjectHandle);
    	
    	// The single unit of work is reported only after creation, opening and the nature change
    	// have all succeeded.
    	monitor.worked(1);
		monitor.done();
    	
	}
	
	
}
