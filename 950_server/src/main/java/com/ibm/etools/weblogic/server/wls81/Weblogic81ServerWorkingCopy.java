/*
 * Working copy of a WebLogic 8.1 server that passes version 81 up and chooses its configuration
 * publisher by the same rule as the server class.
 */
package com.ibm.etools.weblogic.server.wls81;

import com.ibm.etools.weblogic.server.WeblogicConfiguration;
import com.ibm.etools.weblogic.server.WeblogicConfigurationPublisher;
import com.ibm.etools.weblogic.server.WeblogicServerWorkingCopy;
import com.ibm.etools.weblogic.server.WeblogicSplitDirConfigurationPublisher;

/**
 * WebLogic 8.1 server working copy
 */
public class Weblogic81ServerWorkingCopy extends WeblogicServerWorkingCopy
{
/**
 * Create a new WebLogic 8.1 server working copy.
 */
public Weblogic81ServerWorkingCopy()
{
	super(81);
}

protected WeblogicConfigurationPublisher getWeblogicConfigurationPublisher(WeblogicConfiguration config) {
	// With split directories enabled the publisher is bound to this working copy; otherwise the
	// superclass decides.
	return config.isSplitDevelopmentDirectoriesEnabled()?new WeblogicSplitDirConfigurationPublisher(this, config):super.getWeblogicConfigurationPublisher(config);
}
}
