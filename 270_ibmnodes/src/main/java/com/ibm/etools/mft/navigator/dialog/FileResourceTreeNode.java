package com.ibm.etools.mft.navigator.dialog;

import org.eclipse.core.resources.IFile;

/**
 * A file offered by a resource selection dialog of a project with application libraries; shown by
 * its workspace path.
 */
public class FileResourceTreeNode {

	private final IFile file;

	public FileResourceTreeNode(IFile file) {
		this.file = file;
	}

	public IFile getFile() {
		return file;
	}

	public String toString() {
		return file.getFullPath().makeRelative().toString();
	}
}
