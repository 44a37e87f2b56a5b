/*
 * Supplies the five AccountServices sample project names and a single runtime type ID to the
 * shared targeting flow, which locates a runtime of that type and targets each project to it.
 */
package com.ibm.etools.sca.internal.samples.accountservices;

import com.ibm.etools.sca.internal.samples.BaseServerTargetingOperation;

/**
 * This class targets the projects which comprise the AccountServices sample
 * 
 */
public class ServerTargetingOperation extends BaseServerTargetingOperation {

	private static final String[] PROJECT_NAMES = { "AccountServices", "ChequingAccount","SavingsAccountEAR", "SavingsAccountEJB", "SavingsAccountEJBClient" };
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
