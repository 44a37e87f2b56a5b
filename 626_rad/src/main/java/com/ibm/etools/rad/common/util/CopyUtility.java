package com.ibm.etools.rad.common.util;

import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.emf.resource.ResourceSet;
import com.ibm.etools.rad.common.model.util.ModelManager;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * Copies and moves the folders of RAD applications in the workspace (a template's folder into the
 * applications project, an application folder to its new name).
 */
public class CopyUtility {

	private CopyUtility() {
	}

	/**
	 * Copies a folder with everything under it into the project, under the given folder name; an
	 * existing folder of that name is replaced.
	 * 
	 * @return the new folder, or null when the copy failed
	 */
	public static IFolder copyFolderToProject(IProject project, IFolder source, String destinationFolderName) {
		IFolder destination = project.getFolder(destinationFolderName);
		try {
			if (!project.exists())
				project.create(new NullProgressMonitor());
			if (!project.isOpen())
				project.open(new NullProgressMonitor());
			if (destination.exists())
				destination.delete(true, new NullProgressMonitor());
			source.copy(destination.getFullPath(), true, new NullProgressMonitor());
			destination.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
		} catch (CoreException e) {
			DebugUtil.printLine("Cannot copy " + source.getFullPath() + " to " + destination.getFullPath() + ": " + e); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return null;
		}
		return destination;
	}

	/**
	 * Moves an application folder to the given workspace path. The configuration loaded from the
	 * folder then reads and writes its files at the new place: its resource set's converter is
	 * pointed at the new folder.
	 * 
	 * @param configuration the application's configuration (a model object loaded from the folder), or null
	 * @throws CoreException when the folder cannot be moved
	 */
	public static void moveFolder(RefObject configuration, IFolder folder, IPath destination) throws CoreException {
		folder.move(destination, true, new NullProgressMonitor());
		IContainer moved = folder.getWorkspace().getRoot().getFolder(destination);
		if (configuration == null)
			return;
		Resource resource = ((RefBaseObject) configuration).refResource();
		ResourceSet resourceSet = resource == null ? null : resource.getResourceSet();
		if (resourceSet != null) {
			ModelManager.removeContainerPaths(resourceSet);
			ModelManager.modifyURIConverterPath(moved, resourceSet);
		}
	}
}
