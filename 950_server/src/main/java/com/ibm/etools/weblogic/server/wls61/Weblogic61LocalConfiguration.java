/*
 * Supplies the version 61 local WebLogic configuration; create builds a new local working copy,
 * seeds it from this object's configuration field and gives it a translated name.
 */
package com.ibm.etools.weblogic.server.wls61;

import com.ibm.etools.weblogic.server.WeblogicConfiguration;
import com.ibm.etools.weblogic.server.WeblogicConfigurationWorkingCopy;
import com.ibm.etools.weblogic.server.internal.Translate;

import org.eclipse.core.runtime.IProgressMonitor;

public class Weblogic61LocalConfiguration extends WeblogicConfiguration {
	public Weblogic61LocalConfiguration() {
		// 61 is the version number; the flag is true here and false in the remote classes.
		super(61, true);
	}

	public WeblogicConfigurationWorkingCopy create(IProgressMonitor monitor) {
		WeblogicConfigurationWorkingCopy config = new Weblogic61LocalConfigurationWorkingCopy();
		config.initialize(this.configuration);
		config.setName(Translate.getString("weblogic61LocalConfigurationName")); //$NON-NLS-1$
		return config;
	}
}
