/*
 * Base for workspace refactor hooks. refactor treats a path change as a delete when the source is
 * absolute and the target is null, and as a copy or move when both paths are absolute. It resolves
 * the paths to workspace files and calls the matching hook. Subclasses accept file types by
 * overriding isValidFileType and override only the hooks they need, since the hooks here do
 * nothing.
 */
package com.ibm.etools.msg.editor.refactor;

import com.ibm.etools.mft.navigator.interfaces.IRefactor;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public abstract class MSGModelRefactor implements IRefactor {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.navigator.interfaces.IRefactor#refactor(org.eclipse.core.runtime.IPath,
	 *      org.eclipse.core.runtime.IPath,org.eclipse.core.runtime.IProgressMonitor)
	 */
	public final void refactor(IPath sourcePath, IPath targetPath, IProgressMonitor monitor) throws CoreException {

		// Deletion
		if ((null != sourcePath && sourcePath.isAbsolute()) && (null == targetPath)) {
			// getFile returns a handle even when the file is already gone, as is expected for a
			// deletion.
			IFile sourceFile = ResourcesPlugin.getWorkspace().getRoot().getFile(sourcePath);
			if (isValidFileType(sourceFile)) {
				deleteAction(sourceFile, monitor);
			}
		}
		// Copy | Move
		else if (sourcePath.isAbsolute() && targetPath.isAbsolute()) {

			IFile sourceFile = ResourcesPlugin.getWorkspace().getRoot().getFile(sourcePath);
			IFile targetFile = ResourcesPlugin.getWorkspace().getRoot().getFile(targetPath);

			// Only act when the target is in a message set and both files are of a valid type
			if (MSGMessageSetUtils.isInMessageSet(targetFile) && isValidFileType(sourceFile) && isValidFileType(targetFile)) {
				// A source that no longer exists means the file was moved
				if (!sourceFile.exists()) {
					moveAction(sourceFile, targetFile, monitor);
				} else {
					// The source still exists, so the change is a copy.
					copyAction(sourceFile, targetFile, monitor);
				}
			}
		}
	}

	protected boolean isValidFileType(IFile sourceFile) {
		// Returning false by default means refactor calls no hook until a subclass accepts the
		// file type.
		return false ;
	}

	protected void copyAction(IFile sourceFile, IFile targetFile, IProgressMonitor monitor) throws CoreException {
	}

	protected void moveAction(IFile sourceFile, IFile targetFile, IProgressMonitor monitor) throws CoreException {
	}

	protected void deleteAction(IFile sourceFile, IProgressMonitor monitor) throws CoreException {
	}

	/**
	 * Creates a status-object
	 */
	protected static IStatus createStatus(String message, Throwable t) {
		// Builds an error status under the utilities plugin id with code 1, for subclasses to wrap
		// in a CoreException.
		return new Status(IStatus.ERROR, "com.ibm.etools.msg.msgmodel.utilities", 1, message, t); //$NON-NLS-1$
	}

}
