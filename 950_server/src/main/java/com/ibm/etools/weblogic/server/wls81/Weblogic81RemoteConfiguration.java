/*
 * Describes a remote WebLogic 8.1 configuration; create returns a new remote working copy
 * initialized from the inherited configuration field and named through its own translation key.
 */
package com.ibm.etools.weblogic.server.wls81;

import com.ibm.etools.weblogic.server.WeblogicConfiguration;
import com.ibm.etools.weblogic.server.WeblogicConfigurationWorkingCopy;
import com.ibm.etools.weblogic.server.internal.Translate;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Remote WebLogic 8.1 server configuration.
 */
public class Weblogic81RemoteConfiguration extends WeblogicConfiguration {
public Weblogic81RemoteConfiguration() {
	// Version 81 with false, the one argument that differs from the local configuration classes.
	super(81, false);
}
/**
 * Creates a working copy of this configuration.
 */
public WeblogicConfigurationWorkingCopy create(IProgressMonitor monitor) {
	WeblogicConfigurationWorkingCopy config = new Weblogic81RemoteConfigurationWorkingCopy();
	config.initialize(configuration);	
	config.setName(Translate.getString("weblogic81RemoteConfigurationName"));
	return config;
}
}
