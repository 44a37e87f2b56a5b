/*
 * Creates remote WebLogic 6.1 configurations: a Weblogic61Configuration with the local flag
 * cleared and a localized default name. The inherited load and importLoad build through this
 * create before reloading saved data.
 */
package com.ibm.etools.weblogic.server.wls61;

import com.ibm.etools.server.core.model.IServerConfiguration;
import com.ibm.etools.weblogic.server.ServerPlugin;
import com.ibm.etools.weblogic.server.WeblogicConfiguration;

import org.eclipse.core.runtime.IProgressMonitor;

public class Weblogic61RemoteConfigurationFactory extends Weblogic61ConfigurationFactory {
	/**
	 * Equals what Weblogic61Configuration.getFactoryId returns for a non-local configuration,
	 * which ties saved configurations back to this factory.
	 */
	public static final String ID = "com.ibm.etools.weblogic.configuration.remote.wls61";

	public Weblogic61RemoteConfigurationFactory() {
		super();
	}

	/**
	 * @see Weblogic61ConfigurationFactory#create(IProgressMonitor)
	 */
	public IServerConfiguration create(IProgressMonitor monitor) {
		WeblogicConfiguration config = new Weblogic61Configuration(false);
		config.setName(ServerPlugin.getResource("%weblogic61RemoteConfigurationName"));

		return config;
	}
}
