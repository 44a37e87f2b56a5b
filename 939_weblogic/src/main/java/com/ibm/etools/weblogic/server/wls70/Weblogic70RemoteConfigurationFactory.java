/*
 * Creates the remote WebLogic 7.0 configuration, which is a Weblogic70Configuration flagged not
 * local and named from a plugin resource; its ID is the value that
 * Weblogic70Configuration.getFactoryId returns for remote configurations.
 */
package com.ibm.etools.weblogic.server.wls70;

import com.ibm.etools.server.core.model.IServerConfiguration;
import com.ibm.etools.weblogic.server.ServerPlugin;
import com.ibm.etools.weblogic.server.WeblogicConfiguration;

import org.eclipse.core.runtime.IProgressMonitor;

public class Weblogic70RemoteConfigurationFactory extends Weblogic70ConfigurationFactory {
	public final static String ID = "com.ibm.etools.weblogic.configuration.remote.wls70";

	public IServerConfiguration create(IProgressMonitor monitor) {
		WeblogicConfiguration config = new Weblogic70Configuration(false);
		config.setName(ServerPlugin.getResource("%weblogic70RemoteConfigurationName"));
		return config;
	}
}
