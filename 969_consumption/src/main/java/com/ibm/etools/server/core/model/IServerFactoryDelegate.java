package com.ibm.etools.server.core.model;

import java.net.URL;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;

import com.ibm.etools.server.core.ServerException;

/**
 * Creates servers of one type, or loads them from a workspace file or a URL.
 */
public interface IServerFactoryDelegate {
	public IServer create(IProgressMonitor monitor);

	public IServer load(IResource resource, IProgressMonitor monitor) throws ServerException;

	public IServer importLoad(URL url, IProgressMonitor monitor) throws ServerException;
}
