/*
 * Sets the class loading mode of one application, named by its EAR, as an undoable command.
 * execute reads the current mode before writing the new one, and undo writes the saved mode back.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.websphere.models.config.classloader.ClassLoadingMode;

/**
 * Command to set the class loader mode of an application.
 */
public class SetApplicationClassLoaderModeCommand extends ConfigurationCommand {

	private String earName;
	private ClassLoadingMode applicationClassLoaderModeIndex;
	private ClassLoadingMode oldApplicationClassLoaderModeIndex;
	
	public SetApplicationClassLoaderModeCommand(WASServerConfiguration config, String curEarName, ClassLoadingMode curApplicationClassLoaderModeIndex) {
		super(config, WebSpherePluginV51.getResourceStr("L-SetApplicationClassLoaderModeCommandLabel"));
		earName = curEarName;
		applicationClassLoaderModeIndex = curApplicationClassLoaderModeIndex;
	}

	public void execute() {
		// Must be read before the set call, or undo would restore the new value instead of the old
		// one.
		oldApplicationClassLoaderModeIndex = config.getApplicationClassLoaderMode(earName);	
		config.setApplicationClassLoaderMode(earName, applicationClassLoaderModeIndex);
	}

	public void undo() {
		// oldApplicationClassLoaderModeIndex is null if execute never ran.
		config.setApplicationClassLoaderMode(earName, oldApplicationClassLoaderModeIndex);
	}
}
