package com.ibm.etools.weblogic.server.archive;

import com.ibm.etools.weblogic.common.internal.Translate;

import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;

/**
 * Convenience adapter for implementing an IPublishOperation.
 */
public class PublishOperationAdapter implements IPublishOperation {

	/**
	 * Backed by java.util.Properties, so a key that was never set reads as null; Properties
	 * rejects a null key or value with NullPointerException.
	 */
	private Properties properties = new Properties();
	private IProgressMonitor monitor;
	
	public PublishOperationAdapter() {
		super();
	}

	/**
	 * Get an operation property.
	 */
	public String getProperty(String key) {
		return properties.getProperty(key);
	}

	/**
	 * Set an operation property.
	 */
	public void setProperty(String key, String value) {
		properties.setProperty(key, value);
	}

	/**
	 * Obtain a progress monitor from this operation.
	 * 
	 * @return IProgressMonitor
	 */
	public IProgressMonitor getProgressMonitor() {
		// Never returns null. With no monitor set, each call returns a fresh NullProgressMonitor,
		// so cancelling one is not seen by the next.
		if (monitor == null)
			return new NullProgressMonitor();
		return monitor;
	}

	/**
	 * Set a progress monitor into this operation.
	 * 
	 * @param monitor an IProgressMonitor.
	 */
	public void setProgressMonitor(IProgressMonitor monitor) {
		this.monitor = monitor;
	}

	/**
	 * @see IPublishOperation#publish(IProject, IPath)
	 */
	public IStatus publish(IProject project, IPath destinationPath) {
		// This default publishes nothing and always reports OK.
		return newStatus(IStatus.OK, Translate.getString("ok"), null); //$NON-NLS-1$
	}
		
	protected IStatus newStatus(int severity, String msg, Throwable t) {
		// Every status carries this plugin id and code 0.
		return new Status(severity, "com.ibm.etools.weblogic.common", 0, msg, t); //$NON-NLS-1$
	}
}
