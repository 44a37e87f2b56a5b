package com.ibm.etools.server.tools;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The studio's early server tooling core (no part holds it): loads the server configuration or
 * server instance a workspace resource holds.
 */
public interface ICreationManager {
	Object loadServerConfiguration(IResource resource, IProgressMonitor monitor) throws ServerException;

	Object loadServerInstance(IResource resource, IProgressMonitor monitor) throws ServerException;
}
