/*
 * Editable counterpart of the version 61 remote configuration, whose create makes another remote
 * working copy seeded from this one's configuration field.
 */
package com.ibm.etools.weblogic.server.wls61;

import com.ibm.etools.weblogic.server.WeblogicConfigurationWorkingCopy;
import com.ibm.etools.weblogic.server.internal.Translate;

import org.eclipse.core.runtime.IProgressMonitor;

public class Weblogic61RemoteConfigurationWorkingCopy extends WeblogicConfigurationWorkingCopy {
	public Weblogic61RemoteConfigurationWorkingCopy() {
		super(61, false);
	}

	public WeblogicConfigurationWorkingCopy create(IProgressMonitor monitor) {
		WeblogicConfigurationWorkingCopy config = new Weblogic61RemoteConfigurationWorkingCopy();
		// Same key as the remote configuration class, so both show the same name.
		config.initialize(this.configuration);
		config.setName(Translate.getString("weblogic61RemoteConfigurationName")); //$NON-NLS-1$
		return config;
	}
}
