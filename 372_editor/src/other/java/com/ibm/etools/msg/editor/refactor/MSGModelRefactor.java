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

/**
 * The class the processes the resource changes from the Navigator View and
 * routes them to the appropriate handler.
 */
public abstract class MSGModelRefactor implements IRefactor {

	/** Copyright */
    public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";

	/**
	 * Process the incoming message.
	 * 
	 * @param oldPath
	 *            The original path or first file in the refactoring operation.
	 * @param newPath
	 *            The new path of the identified path, or null if the
	 *            file was deleted.
	 * @see com.ibm.etools.mft.navigator.interfaces.IRefactor#refactor(org.eclipse.core.runtime.IPath,
	 *      org.eclipse.core.runtime.IPath, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public final void refactor(IPath oldPath, IPath newPath, IProgressMonitor monitor) throws CoreException {

		// A delete needs an absolute old path and a null new path.
		if (oldPath != null && oldPath.isAbsolute() && newPath == null) {
			// Delete Message.
			IFile oldFile = ResourcesPlugin.getWorkspace().getRoot().getFile(oldPath);
			if (isValidFileType(oldFile)) {
				deleteAction(oldFile, monitor);
			}
		} else if (oldPath.isAbsolute() && newPath.isAbsolute()) {
			IFile oldFile = ResourcesPlugin.getWorkspace().getRoot().getFile(oldPath);
			IFile newFile = ResourcesPlugin.getWorkspace().getRoot().getFile(newPath);

			// Continue only if the target is in a Message Set
			// project.
			if (MSGMessageSetUtils.isInMessageSet(newFile)) {
				if (isValidFileType(oldFile) && isValidFileType(newFile)) {
					// If the old file is already gone, the change is treated as a move; if it
					// still exists, as a copy.
					if (!oldFile.exists()) {
						moveAction(oldFile, newFile, monitor);
					} else {
						copyAction(oldFile, newFile, monitor);
					}
				}
			}
		}
	}

	/**
	 * Returns true, if the file is of the type this MSGRefactor handles.
	 * 
	 * @param file The file to check if of the right file type.
	 * @return Returns true, if the file is of the right file type.
	 */
	protected boolean isValidFileType(IFile file){
		// By default no file type is accepted, so every action is skipped until a subclass
		// overrides this.
		return false;
	}
	
	/**
	 * Notify subclass that a copy was performed.
	 * 
	 * @param oldFile The original file that was copied.
	 * @param newFile The new file created.
	 */
	protected void copyAction(IFile oldFile, IFile newFile, IProgressMonitor monitor) throws CoreException{		
	}
	
	/**
	 * Notify subclass that a move was performed.
	 * 
	 * @param oldFile The original file that was moved.
	 * @param newFile The new file created.
	 */
	protected void moveAction(IFile oldFile, IFile newFile, IProgressMonitor monitor) throws CoreException{		
	}
	
	/**
	 * Notify subclass that a delete was performed.
	 * 
	 * @param file The file deleted.
	 */
	protected void deleteAction(IFile file, IProgressMonitor monitor) throws CoreException{		
	}
	
	/**
	 * Returns an error status.
	 * 
	 * @param message The message for the error.
	 * @param exception The exception that occured.
	 * @return Returns A status object.
	 */
	protected static IStatus createStatus(String message, Throwable exception) {

		// The plugin id and code 1 are fixed for every status created here.
		IStatus status = new Status(IStatus.ERROR,
				"com.ibm.etools.sfm.msg.msgmodel.utilities", //$NON-NLS-1$
				1, message, exception);

		return status;
	}

}
