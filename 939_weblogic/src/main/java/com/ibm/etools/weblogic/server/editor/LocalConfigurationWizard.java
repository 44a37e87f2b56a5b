/*
 * Local variant of the configuration wizard, supplying its page description text from the plugin
 * resources.
 */
package com.ibm.etools.weblogic.server.editor;

import com.ibm.etools.weblogic.server.ServerPlugin;

public class LocalConfigurationWizard extends ConfigurationWizard {
	public String getConfigurationWizardDescription() {
		return ServerPlugin.getResource("%configurationWizardDescription"); //$NON-NLS-1$;
	}
}
