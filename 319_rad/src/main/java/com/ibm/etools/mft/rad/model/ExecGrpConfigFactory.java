package com.ibm.etools.mft.rad.model;

import com.ibm.etools.server.core.ServerException;
import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.server.core.model.IServerConfiguration;
import com.ibm.etools.server.core.model.IServerConfigurationFactoryDelegate;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The factory that creates instances of ExecGrpConfig.
 * 
 */
public class ExecGrpConfigFactory implements IServerConfigurationFactoryDelegate {

	public static final String copyright =
		"Licensed Material - Property of IBM 5724-E11, 5724-E26" +
		" (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved." +
		" US Government Users Restricted Rights - Use,duplication or" +
		" disclosure restricted by GSA ADP Schedule Contract with" +
		" IBM Corp.";

	public ExecGrpConfigFactory() {
		super();
	}


	/**
	 * Create and return a new server configuration.
	 * 
	 * @param monitor org.eclipse.core.runtime.IProgressMonitor
	 * @return com.ibm.etools.server.core.model.IServerConfiguration
	 */
	public IServerConfiguration create(IProgressMonitor monitor) {
		// A new configuration has no name and no assignments until reload or the setters fill it
		// in.
		return new ExecGrpConfig();
	}

	/**
	 * Imports a server configuration, using the given URL as a suggestion.
	 * 
	 * @param url java.net.URL
	 * @param monitor org.eclipse.core.runtime.IProgressMonitor
	 * @return com.ibm.etools.server.core.model.IServerConfiguration
	 * @throws com.ibm.etools.server.core.ServerException if unable to read/load the configuration
	 */
	public IServerConfiguration importLoad(URL url, IProgressMonitor monitor) throws ServerException {
		// The URL is not read; import always yields an empty configuration.
		return new ExecGrpConfig();
	}

	/**
	 * Loads a server configuration from the IResource.
	 * 
	 * @param resource org.eclipse.core.resources.IResource
	 * @param monitor org.eclipse.core.runtime.IProgressMonitor
	 * @return com.ibm.etools.server.core.model.IServerConfiguration
	 */
	public IServerConfiguration load(IResource resource, IProgressMonitor monitor) throws ServerException {
		// Loading is a fresh instance followed by reload, so any ServerException from reading the
		// file reaches the caller.
		ExecGrpConfig config = new ExecGrpConfig();
		config.reload(resource, monitor);
		return config;
	}

	/**
	 * Get the child deployables of the given deployable.
	 */
	public List getChildDeployables(IDeployable deployable) {
		return null;
	}

	/**
	 * Get the parent deployables of the given deployable.
	 */
	public List getParentDeployables(IDeployable deployable) {
		// Each deployable is its own single parent, giving a one-element list.
		List deployables = new ArrayList(1);
		deployables.add(deployable);
		return deployables;
	}

}
