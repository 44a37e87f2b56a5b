/*
 * Names the single SDO sample project and one runtime type ID, which the inherited execute uses to
 * locate a runtime and target the project to it.
 */
package com.ibm.etools.sca.internal.samples.sdo;

import com.ibm.etools.sca.internal.samples.BaseServerTargetingOperation;

/**
 * This class targets the projects which comprise the sdo sample
 *
 */
public class ServerTargetingOperation extends BaseServerTargetingOperation {

	private static final String[] PROJECT_NAMES = { "sca11WeatherService" };
	private static final String[] RUNTIME_TYPES = { "com.ibm.ws.ast.st.runtime.v85" };

	@Override
	protected String[] getRuntimeTypeIDs() {
		return RUNTIME_TYPES;
	}

	@Override
	protected String[] getProjectNames() {
		return PROJECT_NAMES;
	}
}
