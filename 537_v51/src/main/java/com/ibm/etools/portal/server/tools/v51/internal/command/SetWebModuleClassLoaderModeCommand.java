/*
 * Undoable command that sets the class loading mode of one web module, identified by an
 * application deployment and a module name, in a server configuration. execute reads that module's
 * current mode before setting the new one, and undo writes the saved mode back using the same
 * deployment and module name.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.websphere.models.config.appdeployment.ApplicationDeployment;
import com.ibm.websphere.models.config.classloader.ClassLoadingMode;

/**
 * Sets the ClassLoader mode of web module
 */
public class SetWebModuleClassLoaderModeCommand extends ConfigurationCommand {

	private ApplicationDeployment appDeploy;
	private String moduleName;
	private ClassLoadingMode webModuleClassLoaderMode;
	private ClassLoadingMode oldWebModuleClassLoaderMode;

	public SetWebModuleClassLoaderModeCommand(WASServerConfiguration config,
			ApplicationDeployment curAppDeploy, String curModuleName,
			ClassLoadingMode curWebModuleClassLoaderMode) {
		super(config, WebSpherePluginV51
				.getResourceStr("L-SetWebModuleClassLoaderModeCommandLabel")); //$NON-NLS-1$
		appDeploy = curAppDeploy;
		moduleName = curModuleName;
		webModuleClassLoaderMode = curWebModuleClassLoaderMode;
	}

	public void execute() {
		oldWebModuleClassLoaderMode = config.getWebModuleClassLoaderMode(appDeploy,
				moduleName);
		config.setWebModuleClassLoaderMode(appDeploy, moduleName,
				webModuleClassLoaderMode);
	}

	public void undo() {
		// Relies on the mode captured by execute, so it must follow execute.
		config.setWebModuleClassLoaderMode(appDeploy, moduleName,
				oldWebModuleClassLoaderMode);
	}
}
