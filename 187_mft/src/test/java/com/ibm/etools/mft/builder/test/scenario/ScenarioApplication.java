/*
 * Runs the scenario as an Equinox application; the report text that Scenario.run builds becomes
 * the application's exit value.
 */
package com.ibm.etools.mft.builder.test.scenario;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;

/** The scenario as the platform's application. */
public class ScenarioApplication implements IApplication {

	public Object start(IApplicationContext context) throws Exception {
		return Scenario.run();
	}

	public void stop() {
	}
}
