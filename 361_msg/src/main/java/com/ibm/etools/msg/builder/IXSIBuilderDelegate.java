package com.ibm.etools.msg.builder;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Per-file callbacks a builder delegate receives for added, changed and removed schema files.
 */
public interface IXSIBuilderDelegate {

	/**
	 * Sets the file that later processing works on.
	 */
	void setFile(IFile aFile);

	/**
	 * Checks if this is a valid resource to process.
	 * 
	 * @param aFile
	 * @return a boolean indicating whether the resource is valid
	 */
	boolean isSupportedResource(IFile aFile);

	/**
	 * Processes a XSD file added to the workspace.
	 * 
	 * @param aFile
	 */
	void processAddedFile(IFile aFile, IProgressMonitor aProgressMonitor) throws Exception;

	/**
	 * Processes a XSD file which was changed in the workspace.
	 * 
	 * @param aFile
	 */
	void processChangedFile(IFile aFile, IProgressMonitor aProgressMonitor) throws Exception;

	/**
	 * Processes a XSD file which was removed from the workspace.
	 * 
	 * @param aFile
	 */
	void processRemovedFile(IFile aFile, IProgressMonitor aProgressMonitor) throws Exception;

}
