/*
 * Remote variant of the configuration wizard, supplying its own page description text from the
 * plugin resources.
 */
package com.ibm.etools.weblogic.server.editor;

import com.ibm.etools.weblogic.server.ServerPlugin;

public class RemoteConfigurationWizard extends ConfigurationWizard {    
	public String getConfigurationWizardDescription() {
		return ServerPlugin.getResource("%remoteConfigurationWizardDescription");       
	}    
}
