/*
 * Asks the workspace to validate that a list of files may be edited, and reports any problem
 * through the operation's environment status handler. Also converts workspace paths into the file
 * handles this command takes.
 */
package com.ibm.etools.sca.internal.java.creation.core.commands;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.command.internal.env.core.common.StatusUtils;
import org.eclipse.wst.common.environment.IEnvironment;
import org.eclipse.wst.common.environment.StatusException;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;

public class ValidateEditCommand extends AbstractDataModelOperation {
	private IFile[] fileList;

	/**
	 * Returns OK for a null or empty list. A non-OK validation status is reported to the handler,
	 * and OK is still returned unless the handler throws StatusException, in which case an error
	 * status with an empty message comes back.
	 */
	public IStatus execute(IProgressMonitor pm, IAdaptable info) {
		if (fileList == null || fileList.length == 0) {
			return Status.OK_STATUS;
		}
		IEnvironment env = super.getEnvironment(); 

		// A null context is passed, so validation gets no UI context to prompt from.
		IStatus status = ResourcesPlugin.getWorkspace().validateEdit(fileList, null);
		if (status != null && !status.isOK()){
			try{		
				env.getStatusHandler().report(status);
			}catch (StatusException e){
				return StatusUtils.errorStatus("");  //$NON-NLS-1$
			}	
		}
		return Status.OK_STATUS;
	}

	public void setFileList(IFile[] files) {
		fileList = files;
	}

	/**
	 * Resolves each path against the workspace root and keeps only members that exist and are
	 * files; folders and missing paths are dropped. A null or empty input gives an empty array.
	 */
	public static IFile[] convertIPathToIFileArray( Vector<IPath> iPathList ) {
		if( iPathList == null || iPathList.size() == 0 ) {
			return new IFile[0];
		}

		Vector<IFile> ifileVector = new Vector<IFile>();

		for ( IPath iPath : iPathList) {
			IResource resource = ResourcesPlugin.getWorkspace().getRoot().findMember( iPath );
			if( resource != null && ( resource instanceof IFile ) ) {
				ifileVector.add( (IFile)resource );
			}
		}

		IFile[] fileArray = new IFile[ ifileVector.size()];
		return (IFile[]) ifileVector.toArray( fileArray );
	}

}
