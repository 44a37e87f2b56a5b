/*
 * Creates local WebLogic 6.1 configurations: a Weblogic61Configuration with the local flag set and
 * a localized default name. The inherited load and importLoad build through this create before
 * reloading saved data.
 */
package com.ibm.etools.weblogic.server.wls61;

import com.ibm.etools.server.core.model.IServerConfiguration;
import com.ibm.etools.weblogic.server.ServerPlugin;
import com.ibm.etools.weblogic.server.WeblogicConfiguration;

import org.eclipse.core.runtime.IProgressMonitor;

public class Weblogic61LocalConfigurationFactory extends Weblogic61ConfigurationFactory {
	/**
	 * Equals what Weblogic61Configuration.getFactoryId returns for a local configuration, which
	 * ties saved configurations back to this factory.
	 */
	public static final String ID = "com.ibm.etools.weblogic.configuration.local.wls61";

	public Weblogic61LocalConfigurationFactory() {
		super();
	}

	/**
	 * @see Weblogic61ConfigurationFactory#create(IProgressMonitor)
	 */
	public IServerConfiguration create(IProgressMonitor monitor) {
		WeblogicConfiguration config = new Weblogic61Configuration(true);
		config.setName(ServerPlugin.getResource("%weblogic61LocalConfigurationName"));

		return config;
	}
}
