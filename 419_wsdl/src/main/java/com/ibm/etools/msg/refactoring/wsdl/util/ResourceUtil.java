package com.ibm.etools.msg.refactoring.wsdl.util;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;

/**
 * Workspace helpers of the extractors.
 */
public class ResourceUtil {

	/** Creates the folders missing above the file (not the file itself) and returns the file. */
	public IFile createFoldersForFile(IFile file) throws CoreException {
		createFolders(file.getParent());
		return file;
	}

	private void createFolders(IContainer container) throws CoreException {
		if (container instanceof IFolder && !container.exists()) {
			createFolders(container.getParent());
			((IFolder) container).create(true, true, null);
		}
	}
}
