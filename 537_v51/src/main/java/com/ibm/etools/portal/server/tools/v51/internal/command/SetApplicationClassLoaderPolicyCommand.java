/*
 * Sets the application class loader policy as an undoable command. execute saves the current
 * policy before applying the new one, and undo reapplies the saved policy.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.websphere.models.config.classloader.ClassLoaderPolicy;

/**
 * Command to set the application class loader policy.
 */
public class SetApplicationClassLoaderPolicyCommand extends ConfigurationCommand {

	protected ClassLoaderPolicy applicationClassLoaderPolicyIndex;
	protected ClassLoaderPolicy oldApplicationClassLoaderPolicyIndex;
		
	public SetApplicationClassLoaderPolicyCommand(WASServerConfiguration config, ClassLoaderPolicy curApplicationClassLoaderPolicyIndex) {
		super(config, WebSpherePluginV51.getResourceStr("L-SetApplicationClassLoaderPolicyCommandLabel"));
		applicationClassLoaderPolicyIndex = curApplicationClassLoaderPolicyIndex;
	}

	public void execute() {		
		// Captured first so undo restores the value that was in force before this command.
		oldApplicationClassLoaderPolicyIndex = config.getApplicationClassLoaderPolicy();	
		config.setApplicationClassLoaderPolicy(applicationClassLoaderPolicyIndex);
	}

	public void undo() {
		config.setApplicationClassLoaderPolicy(oldApplicationClassLoaderPolicyIndex);
	}
}
