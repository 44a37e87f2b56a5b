package com.ibm.etools.serverattach.internal.factory;

import com.ibm.etools.server.core.ServerException;
import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.server.core.model.IServerConfiguration;
import com.ibm.etools.server.core.model.IServerConfigurationFactoryDelegate;
import com.ibm.etools.serverattach.internal.ConfigurationSerializer;
import com.ibm.etools.websphere.tools.internal.util.J2EEProjectsUtil;

import java.net.URL;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * <p>This is the abstract class for the Server Configuration
 * Factory.  It accepts resources for loading and creates server
 * configurations.</p>
 *
 */
public abstract class AbstractServerConfigurationFactory
	implements IServerConfigurationFactoryDelegate {
	private static final String IBMCopyRight =
		"(C) Copyright Example Vendor 2002, 2003."
			+ " All rights reserved."; //$NON-NLS-1$

	/**
	 * Selects the ConfigurationSerializer format for both load and importLoad, so one subclass
	 * reads both sources with the same version.
	 */
	public abstract int getSerializerVersion();

	/**
	 * <p>Return the child deployables for this Server
	 * Configuration.</p>
	 * <p>This default implementation uses J2EEProjectsUtil.</p>
	 * 
	 * @param parent The parent configuration to get
	 * the children for
	 */
	public List getChildDeployables(IDeployable parent) {
		// Returns whatever J2EEProjectsUtil produces; subclasses override this to supply other
		// children.
		return J2EEProjectsUtil.getChildDeployableLst(parent);
	}

	/**
	 * <p>Deserializes the configuration from a URL.</p>
	 * <p>This implementation uses the ConfigurationSerializer.</p>
	 * 
	 * @param resource The resource to load
	 * @return the Server Configuration previously saved
	 */
	public IServerConfiguration importLoad(
		URL resource,
		IProgressMonitor monitor)
		throws ServerException {
		// Same serializer and version as load(IResource); only the source differs, here a URL
		// outside the workspace.
		return ConfigurationSerializer.load(
			getSerializerVersion(),
			resource,
			monitor);
	}

	/**
	 * <p>Deserializes the configuration from a resource.</p>
	 * <p>This implementation uses the ConfigurationSerializer.</p>
	 * 
	 * @param resource The resource to load
	 * @return the Server Configuration previously saved
	 */
	public IServerConfiguration load(
		IResource resource,
		IProgressMonitor monitor)
		throws ServerException {
		// A ServerException from the serializer passes straight to the caller; nothing is caught
		// here.
		return ConfigurationSerializer.load(
			getSerializerVersion(),
			resource,
			monitor);
	}

	/**
	 * <p>Return the parent deployables for this Server
	 * Configuration.</p>
	 * 
	 * @param child The child configuration to get
	 * the parents for
	 */
	public abstract List getParentDeployables(IDeployable child)
		throws ServerException;

	/**
	 * Builds a new configuration rather than reading a saved one, so getSerializerVersion plays no
	 * part.
	 */
	public abstract IServerConfiguration create(IProgressMonitor monitor);
}
