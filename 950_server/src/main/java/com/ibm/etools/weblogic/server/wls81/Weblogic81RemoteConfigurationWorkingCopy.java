/*
 * Editable counterpart of the remote 8.1 configuration whose create builds a further remote
 * working copy from the inherited configuration field, named with the key the remote configuration
 * uses.
 */
package com.ibm.etools.weblogic.server.wls81;

import com.ibm.etools.weblogic.server.WeblogicConfigurationWorkingCopy;
import com.ibm.etools.weblogic.server.internal.Translate;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Working copy of a remote WebLogic 8.1 server configuration.
 */
public class Weblogic81RemoteConfigurationWorkingCopy  extends WeblogicConfigurationWorkingCopy {
public Weblogic81RemoteConfigurationWorkingCopy() {
	// Same arguments as the remote configuration.
	super(81, false);
}
public WeblogicConfigurationWorkingCopy create(IProgressMonitor monitor) {
	WeblogicConfigurationWorkingCopy config = new Weblogic81RemoteConfigurationWorkingCopy();
	config.initialize(configuration);	
	config.setName(Translate.getString("weblogic81RemoteConfigurationName"));
	return config;
}
}
