/*
 * Describes a local WebLogic 8.1 configuration; create hands out a new local working copy that is
 * initialized from the inherited configuration field and then named through a translation key.
 */
package com.ibm.etools.weblogic.server.wls81;

import com.ibm.etools.weblogic.server.WeblogicConfiguration;
import com.ibm.etools.weblogic.server.WeblogicConfigurationWorkingCopy;
import com.ibm.etools.weblogic.server.internal.Translate;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Local WebLogic 8.1 server configuration.
 */
public class Weblogic81LocalConfiguration  extends WeblogicConfiguration {
public Weblogic81LocalConfiguration() {
	// Passes version 81 and true; the remote configuration classes pass false instead.
	super(81, true);
}
/**
 * Creates a working copy of this configuration.
 */
public WeblogicConfigurationWorkingCopy create(IProgressMonitor monitor) {
	WeblogicConfigurationWorkingCopy config = new Weblogic81LocalConfigurationWorkingCopy();
	config.initialize(configuration);	
	config.setName(Translate.getString("weblogic81LocalConfigurationName"));
	return config;
}
}
