package com.ibm.etools.emf.workbench.plugin;

import com.ibm.etools.emf.workbench.WorkbenchResourceHelper;

/** Own library (the reflective model library, com.ibm.etools.emf): the shared workbench resource helper. */
public class EMFWorkbenchPlugin {

	private static WorkbenchResourceHelper resourceHelper;

	public static synchronized WorkbenchResourceHelper getResourceHelper() {
		if (resourceHelper == null)
			resourceHelper = new WorkbenchResourceHelper();
		return resourceHelper;
	}
}
