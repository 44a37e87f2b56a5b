package com.ibm.etools.server.core.model;

import java.net.URL;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;

import com.ibm.etools.server.core.ServerException;

/**
 * Creates server configurations of one type, or loads them from a workspace folder or a URL.
 */
public interface IServerConfigurationFactoryDelegate {
	public IServerConfiguration create(IProgressMonitor monitor);

	public IServerConfiguration load(IResource resource, IProgressMonitor monitor) throws ServerException;

	public IServerConfiguration importLoad(URL url, IProgressMonitor monitor) throws ServerException;
}
