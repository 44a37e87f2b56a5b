package com.ibm.etools.server.core.model;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

import com.ibm.etools.server.core.ServerException;

/**
 * A server or a server configuration kept by the server tooling in a workspace file.
 */
public interface IServerResource {
	public String getName();

	/** The id of the server factory that made the resource. */
	public String getFactoryId();

	/** Writes the resource to the file at the path of the project. */
	public void save(IProject project, IPath path, IProgressMonitor monitor) throws ServerException;
}
