package com.ibm.etools.systems.pushtoclient.rdi.wizards;

import com.ibm.etools.systems.pushtoclient.ui.wizards.ConfigurationExportWizard;

/**
 * RDi variant of the configuration export wizard.
 */
public class RDiConfigurationExportWizard extends
		ConfigurationExportWizard {
}
