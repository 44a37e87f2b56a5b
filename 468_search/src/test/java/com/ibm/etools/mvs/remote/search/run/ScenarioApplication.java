package com.ibm.etools.mvs.remote.search.run;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;

/** The scenario as the platform's application (the workbench runs inside an application). */
public class ScenarioApplication implements IApplication {

	public Object start(IApplicationContext context) {
		return Scenario.run();
	}

	public void stop() {
	}
}
