/*
 * Supplies the single HelloWorld project and one runtime type ID, so the shared targeting flow
 * points that project at a runtime of that type.
 */
package com.ibm.etools.sca.internal.samples.helloworld;

import com.ibm.etools.sca.internal.samples.BaseServerTargetingOperation;

/**
 * This class targets the HelloWorld sample
 *
 */
public class ServerTargetingOperation extends BaseServerTargetingOperation {

	private static final String[] PROJECT_NAMES = { "HelloWorld" };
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
