/*
 * Working-copy counterpart whose create repeats the same steps: it makes a fresh instance of this
 * class, initializes it from the inherited configuration field and names it with the same
 * translation key as Weblogic70LocalConfiguration.
 */
package com.ibm.etools.weblogic.server.wls70;

import com.ibm.etools.weblogic.server.WeblogicConfigurationWorkingCopy;
import com.ibm.etools.weblogic.server.internal.Translate;

import org.eclipse.core.runtime.IProgressMonitor;

public class Weblogic70LocalConfigurationWorkingCopy extends WeblogicConfigurationWorkingCopy {
	public Weblogic70LocalConfigurationWorkingCopy() {
		// Same version and flag as Weblogic70LocalConfiguration.
		super(70, true);
	}

	/*
	 * @see WeblogicConfigurationWorkingCopy#create(IProgressMonitor)
	 */
	public WeblogicConfigurationWorkingCopy create(IProgressMonitor monitor) {
		WeblogicConfigurationWorkingCopy config = new Weblogic70LocalConfigurationWorkingCopy();
		config.initialize(configuration);
		config.setName(Translate.getString("weblogic70LocalConfigurationName"));
		return config;
	}
}
