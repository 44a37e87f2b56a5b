/*
 * Stand-in for the maker's z/OS projects, resources and services framework (com.ibm.ftt.*), which no
 * registry serves. Only the members the project calls are present; no z/OS host is reachable here.
 */
package com.ibm.ftt.resources.core.impl.events;

import org.eclipse.rse.core.RSECorePlugin;

/** Passes resource change events to the views: here to the system registry's listeners. */
public class SystemUIEventBroker {
	private static final SystemUIEventBroker INSTANCE = new SystemUIEventBroker();

	public static SystemUIEventBroker getInstance() {
		return INSTANCE;
	}

	public void fire(SystemResourceUIEventWrapper wrapper) {
		RSECorePlugin.getTheSystemRegistry().fireEvent(wrapper.getEvent());
	}
}
