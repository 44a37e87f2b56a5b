/*
 * Editable counterpart of the version 61 local configuration, whose create makes a further local
 * working copy seeded from this one's configuration field.
 */
package com.ibm.etools.weblogic.server.wls61;

import com.ibm.etools.weblogic.server.WeblogicConfigurationWorkingCopy;
import com.ibm.etools.weblogic.server.internal.Translate;

import org.eclipse.core.runtime.IProgressMonitor;

public class Weblogic61LocalConfigurationWorkingCopy extends WeblogicConfigurationWorkingCopy {
	public Weblogic61LocalConfigurationWorkingCopy() {
		super(61, true);
	}
	
	public WeblogicConfigurationWorkingCopy create(IProgressMonitor monitor) {
		WeblogicConfigurationWorkingCopy config = new Weblogic61LocalConfigurationWorkingCopy();
		config.initialize(this.configuration);
		// Same translation key as the non-working-copy class, so both give the same display name.
		config.setName(Translate.getString("weblogic61LocalConfigurationName")); //$NON-NLS-1$
		return config;
	}
}
