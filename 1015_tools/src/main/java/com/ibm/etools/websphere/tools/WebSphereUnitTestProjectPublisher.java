package com.ibm.etools.websphere.tools;

import com.ibm.etools.server.tools.IRemoteResource;
import com.ibm.etools.server.tools.model.IProjectPublisher;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * Project publisher that maps and publishes no resources.
 */

public class WebSphereUnitTestProjectPublisher implements IProjectPublisher {
	/**
	 * Used where nothing is deployed remotely: every operation is a no-op.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

	public WebSphereUnitTestProjectPublisher() {
		super();
	}
	/**
	 * Delete project remote files.
	 *
	 * @param resource the remote resources to delete
	 */
	public IStatus[] delete(IRemoteResource[] resource, IProgressMonitor pm) {
		// Returns null rather than statuses, so callers must accept null.
		return null;
	}
	/**
	 * Returns the mapped location for the given resource.
	 * 
	 * @param resource org.eclipse.core.resources.IResource
	 */
	public IPath getMappedLocation(IResource resource) {
		return null;
	}
	/**
	 * Return a List of IRemoteResources for this publisher. This list is all of the files
	 * that are currently on the server.
	 * @return java.util.List
	 */
	public List getRemoteResources(IProgressMonitor monitor) {
		// A fresh empty list, so the caller sees no remote files.
		return new ArrayList();
	}
	/**
	 * Returns true if the given container maps to a location.
	 * 
	 * @return boolean
	 * @param container org.eclipse.core.resources.IContainer
	 */
	public boolean mapSubFolders(IContainer container) {
		// Returns false so that no subfolders are ever traversed.
		return false;
	}
	/**
	 * Publish this resource.
	 *
	 * @param resource the resources to publish
	 */
	public IStatus[] publish(IResource[] resource, IProgressMonitor pm) {
		return null;
	}
}
