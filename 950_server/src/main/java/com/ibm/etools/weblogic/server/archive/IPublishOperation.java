package com.ibm.etools.weblogic.server.archive;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * Publishes a project to a destination path. String properties such as PROP_WLS_VERSION and an
 * optional progress monitor can be set on the operation before publish is called.
 */
public interface IPublishOperation {

	/** String. The WebLogic version. */
	public static final String PROP_WLS_VERSION = "weblogic-version"; //$NON-NLS-1$
	
	/**
	 * Get an operation property.
	 */
	public String getProperty(String key);

	/**
	 * Set an operation property.
	 */
	public void setProperty(String key, String value);

	/**
	 * Obtain a progress monitor from this operation.
	 * 
	 * @return IProgressMonitor
	 */
	public IProgressMonitor getProgressMonitor();
	
	/**
	 * Set a progress monitor into this operation.
	 * 
	 * @param monitor an IProgressMonitor.
	 */
	public void setProgressMonitor(IProgressMonitor monitor);
	
	/** 
	 * Publish the given project to the given destination path.
	 * 
	 */
	public IStatus publish(IProject project, IPath destinationPath);

}
