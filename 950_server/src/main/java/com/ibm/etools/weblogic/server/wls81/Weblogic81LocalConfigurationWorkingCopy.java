/*
 * Editable counterpart of the local 8.1 configuration whose create makes another copy of its own
 * class, initialized from the inherited configuration field and named with the same key the local
 * configuration uses.
 */
package com.ibm.etools.weblogic.server.wls81;

import com.ibm.etools.weblogic.server.WeblogicConfigurationWorkingCopy;
import com.ibm.etools.weblogic.server.internal.Translate;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Working copy of a local WebLogic 8.1 server configuration.
 */
public class Weblogic81LocalConfigurationWorkingCopy extends WeblogicConfigurationWorkingCopy {
public Weblogic81LocalConfigurationWorkingCopy() {
	// Matches the local configuration's arguments.
	super(81, true);
}
public WeblogicConfigurationWorkingCopy create(IProgressMonitor monitor) {
	WeblogicConfigurationWorkingCopy config = new Weblogic81LocalConfigurationWorkingCopy();
	config.initialize(configuration);	
	config.setName(Translate.getString("weblogic81LocalConfigurationName"));
	return config;
}
}
