/*
 * Represents a WebLogic 8.1 server; beyond passing version 81 up, its one override picks the
 * publisher used for a configuration.
 */
package com.ibm.etools.weblogic.server.wls81;

import com.ibm.etools.weblogic.server.WeblogicConfiguration;
import com.ibm.etools.weblogic.server.WeblogicConfigurationPublisher;
import com.ibm.etools.weblogic.server.WeblogicServer;
import com.ibm.etools.weblogic.server.WeblogicSplitDirConfigurationPublisher;

/**
 * WebLogic 8.1 server.
 */
public class Weblogic81Server extends WeblogicServer
{

	
/**
 * Create a new instance of a WebLogic 8.1 server.
 */
public Weblogic81Server()
{
	super(81);
}

protected WeblogicConfigurationPublisher getWeblogicConfigurationPublisher(WeblogicConfiguration config) {
	// Enabled split development directories select a split-directory publisher bound to this
	// server; otherwise the superclass chooses.
	return config.isSplitDevelopmentDirectoriesEnabled()?new WeblogicSplitDirConfigurationPublisher(this, config):super.getWeblogicConfigurationPublisher(config);
}



}
