/*
 * Mirrors the local configuration class but passes false to the superclass and uses the
 * weblogic70RemoteConfigurationName key. create yields a new
 * Weblogic70RemoteConfigurationWorkingCopy initialized from the inherited configuration field.
 */
package com.ibm.etools.weblogic.server.wls70;

import com.ibm.etools.weblogic.server.WeblogicConfiguration;
import com.ibm.etools.weblogic.server.WeblogicConfigurationWorkingCopy;
import com.ibm.etools.weblogic.server.internal.Translate;

import org.eclipse.core.runtime.IProgressMonitor;

public class Weblogic70RemoteConfiguration extends WeblogicConfiguration {
	/**
	 * Weblogic70RemoteConfiguration constructor.
	 */
	public Weblogic70RemoteConfiguration() {
		// The false flag is the only constructor difference from the local variant.
		super(70, false);
	}

	/*
	 * @see WeblogicConfiguration#create(IProgressMonitor)
	 */
	public WeblogicConfigurationWorkingCopy create(IProgressMonitor monitor) {
		WeblogicConfigurationWorkingCopy config = new Weblogic70RemoteConfigurationWorkingCopy();
		config.initialize(configuration);
		config.setName(Translate.getString("weblogic70RemoteConfigurationName"));
		return config;
	}
}
