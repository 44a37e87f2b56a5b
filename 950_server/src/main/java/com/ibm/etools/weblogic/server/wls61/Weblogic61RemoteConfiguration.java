/*
 * Supplies the version 61 remote WebLogic configuration, matching the local class except for the
 * false flag, the remote working copy type and its own translation key.
 */
package com.ibm.etools.weblogic.server.wls61;

import com.ibm.etools.weblogic.server.WeblogicConfiguration;
import com.ibm.etools.weblogic.server.WeblogicConfigurationWorkingCopy;
import com.ibm.etools.weblogic.server.internal.Translate;

import org.eclipse.core.runtime.IProgressMonitor;

public class Weblogic61RemoteConfiguration extends WeblogicConfiguration {
	public Weblogic61RemoteConfiguration() {
		super(61, false);
	}

	public WeblogicConfigurationWorkingCopy create(IProgressMonitor monitor) {
		// The copy's type must match this class so that it keeps the false flag set by its own
		// constructor.
		WeblogicConfigurationWorkingCopy config = new Weblogic61RemoteConfigurationWorkingCopy();
		config.initialize(this.configuration);
		config.setName(Translate.getString("weblogic61RemoteConfigurationName")); //$NON-NLS-1$
		return config;
	}
}
