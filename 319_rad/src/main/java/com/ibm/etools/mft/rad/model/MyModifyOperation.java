/*
 * Creates a "Deployables" folder under a given project inside a workspace modify operation and
 * returns it. run stores the project and a fallback folder, then runs execute, which overwrites
 * the fallback with the generated folder.
 */
package com.ibm.etools.mft.rad.model;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.dialogs.ContainerGenerator;

class MyModifyOperation extends WorkspaceModifyOperation {

	IProject fServer = null;
	IFolder fFolder = null;
	
	protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		try {
			// If generation throws, fFolder keeps the folder passed to run, which run then
			// returns.
			fFolder = (IFolder)new ContainerGenerator(((IResource) fServer).getFullPath().append("Deployables")).generateContainer(monitor);
		} catch (CoreException e) {
		}
		
	}
	
	public IFolder run(IProject server, IFolder folder) {
		fServer = server;
		fFolder = folder;
		try {
			run(new NullProgressMonitor());
		} catch (InvocationTargetException e) {
		} catch (InterruptedException e) {
		}
		return fFolder;
	}

}
