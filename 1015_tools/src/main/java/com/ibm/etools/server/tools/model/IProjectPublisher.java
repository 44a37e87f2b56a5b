package com.ibm.etools.server.tools.model;

import com.ibm.etools.server.tools.IRemoteResource;

import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * The studio's early server tooling core (no part holds it): publishes one project's
 * resources to a server and deletes them from it.
 */
public interface IProjectPublisher {

	IStatus[] delete(IRemoteResource[] resource, IProgressMonitor pm);

	IPath getMappedLocation(IResource resource);

	List getRemoteResources(IProgressMonitor monitor);

	boolean mapSubFolders(IContainer container);

	IStatus[] publish(IResource[] resource, IProgressMonitor pm);
}
