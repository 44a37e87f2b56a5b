/*
 * Builds working copies for the version 70 configuration. create makes a new
 * Weblogic70LocalConfigurationWorkingCopy, seeds it from the inherited configuration field and
 * gives it a translated display name.
 */
package com.ibm.etools.weblogic.server.wls70;

import com.ibm.etools.weblogic.server.WeblogicConfiguration;
import com.ibm.etools.weblogic.server.WeblogicConfigurationWorkingCopy;
import com.ibm.etools.weblogic.server.internal.Translate;

import org.eclipse.core.runtime.IProgressMonitor;


public class Weblogic70LocalConfiguration extends WeblogicConfiguration {
	public Weblogic70LocalConfiguration() {
		// Passes 70 and true; the remote variant passes false here.
		super(70, true);
	}

	/*
	 * @see WeblogicConfiguration#create(IProgressMonitor)
	 */
	public WeblogicConfigurationWorkingCopy create(IProgressMonitor monitor) {
		WeblogicConfigurationWorkingCopy config = new Weblogic70LocalConfigurationWorkingCopy();
		config.initialize(configuration);
		config.setName(Translate.getString("weblogic70LocalConfigurationName"));
		return config;
	}
}
