// Stand-in for the maker's command environment framework (com.ibm.env), which no registry serves:
// workspace file operations within what the resource context allows.
package com.ibm.env.common;

import java.io.InputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

import com.ibm.env.context.ResourceContext;

public class FileResourceUtils {

	private static final String ID = "com.ibm.env"; //$NON-NLS-1$

	/**
	 * Creates the workspace file at the full path with the stream's bytes, or replaces its contents
	 * when it exists and the context allows overwriting. Missing folders are created when the context
	 * allows it.
	 */
	public static IFile createFile(ResourceContext context, IPath fullPath, InputStream in,
			IProgressMonitor monitor, StatusHandler statusHandler) throws CoreException {
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(fullPath);
		if (file.exists()) {
			if (!context.isOverwriteFilesEnabled())
				throw new CoreException(new org.eclipse.core.runtime.Status(IStatus.ERROR, ID, 0,
						"File " + fullPath + " exists", null)); //$NON-NLS-1$ //$NON-NLS-2$
			file.setContents(in, true, true, monitor);
		} else {
			makeFolders(context, file.getParent(), monitor);
			file.create(in, true, monitor);
		}
		return file;
	}

	private static void makeFolders(ResourceContext context, IContainer container, IProgressMonitor monitor)
			throws CoreException {
		if (container.exists() || container.getType() != IResource.FOLDER)
			return;
		if (!context.isCreateFoldersEnabled())
			throw new CoreException(new org.eclipse.core.runtime.Status(IStatus.ERROR, ID, 0,
					"Folder " + container.getFullPath() + " does not exist", null)); //$NON-NLS-1$ //$NON-NLS-2$
		makeFolders(context, container.getParent(), monitor);
		((IFolder) container).create(true, true, monitor);
	}
}
