/*
 * Subclass of ConfigurationExportWizard that adds nothing beyond calling the parent's constructor.
 */
package com.ibm.etools.systems.pushtoclient.rdal.wizards;

import com.ibm.etools.systems.pushtoclient.ui.wizards.ConfigurationExportWizard;

public class RDALConfigurationExportWizard extends ConfigurationExportWizard {

	public RDALConfigurationExportWizard() {
		super();
	}
	
}
