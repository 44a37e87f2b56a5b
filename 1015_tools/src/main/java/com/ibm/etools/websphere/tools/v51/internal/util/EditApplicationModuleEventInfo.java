package com.ibm.etools.websphere.tools.v51.internal.util;

import com.ibm.websphere.models.config.appdeployment.ApplicationDeployment;

/**
 * The old value of the configuration's module-level application events ("setModuleStartWeight",
 * "setWebModuleClassLoaderMode"): the application deployment and the name of its module that changed.
 */
public class EditApplicationModuleEventInfo {
	private final ApplicationDeployment appDeploy;
	private final String moduleName;

	public EditApplicationModuleEventInfo(ApplicationDeployment appDeploy, String moduleName) {
		this.appDeploy = appDeploy;
		this.moduleName = moduleName;
	}

	public ApplicationDeployment getAppDeploy() {
		return appDeploy;
	}

	public String getModuleName() {
		return moduleName;
	}
}
