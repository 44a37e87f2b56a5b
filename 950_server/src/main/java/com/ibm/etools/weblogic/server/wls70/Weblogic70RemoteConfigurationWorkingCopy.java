/*
 * Working copy for the false-flag, version 70 configuration. create builds another instance of
 * this class, loads the inherited configuration field into it through initialize, then sets the
 * translated remote name.
 */
package com.ibm.etools.weblogic.server.wls70;

import com.ibm.etools.weblogic.server.WeblogicConfigurationWorkingCopy;
import com.ibm.etools.weblogic.server.internal.Translate;

import org.eclipse.core.runtime.IProgressMonitor;

public class Weblogic70RemoteConfigurationWorkingCopy extends WeblogicConfigurationWorkingCopy {
	/**
	 * Weblogic70RemoteConfigurationWorkingCopy constructor.
	 */
	public Weblogic70RemoteConfigurationWorkingCopy() {
		super(70, false);
	}

	/*
	 * @see WeblogicConfigurationWorkingCopy#create(IProgressMonitor)
	 */
	public WeblogicConfigurationWorkingCopy create(IProgressMonitor monitor) {
		WeblogicConfigurationWorkingCopy config = new Weblogic70RemoteConfigurationWorkingCopy();
		config.initialize(configuration);
		// Same key as Weblogic70RemoteConfiguration, so both classes produce identically named
		// copies.
		config.setName(Translate.getString("weblogic70RemoteConfigurationName"));
		return config;
	}
}
