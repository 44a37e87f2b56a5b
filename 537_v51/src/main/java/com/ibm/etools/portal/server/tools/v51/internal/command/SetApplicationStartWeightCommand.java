/*
 * Sets the start weight of one module in an application deployment as an undoable command. execute
 * records the module's current weight, then writes the new one. undo writes the recorded weight
 * back using the same deployment, EAR name and module name.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.websphere.models.config.appdeployment.ApplicationDeployment;

/**
 * Command to set the start weight of an application module.
 */
public class SetApplicationStartWeightCommand extends ConfigurationCommand {

	private ApplicationDeployment appDeploy;
	private String earName;
	private String moduleName;
	private int startWeight;
	private int oldStartWeight;
	
	public SetApplicationStartWeightCommand(WASServerConfiguration config, ApplicationDeployment curAppDeploy, String curEarName, String curModuleName, int curStartWeight) {
		super(config, WebSpherePluginV51.getResourceStr("L-SetStartWeightCommandLabel"));
		appDeploy = curAppDeploy;
		earName = curEarName;
		moduleName = curModuleName;
		startWeight = curStartWeight;
	}

	public void execute() {
		// The getter takes only the deployment and module name, while the setter also takes
		// earName. The recorded value is therefore tied to the deployment object passed in.
		oldStartWeight = config.getApplicationStartWeight(appDeploy, moduleName);		
		config.setApplicationStartWeight(appDeploy, earName, moduleName, startWeight);
	}

	public void undo() {
		config.setApplicationStartWeight(appDeploy, earName, moduleName, oldStartWeight);
	}
}
