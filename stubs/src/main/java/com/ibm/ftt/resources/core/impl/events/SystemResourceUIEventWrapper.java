/*
 * Stand-in for the maker's z/OS projects, resources and services framework (com.ibm.ftt.*), which no
 * registry serves. Only the members the project calls are present; no z/OS host is reachable here.
 */
package com.ibm.ftt.resources.core.impl.events;

import org.eclipse.rse.core.events.ISystemResourceChangeEvent;

/** An RSE resource change event handed to the remote systems views on the UI thread. */
public class SystemResourceUIEventWrapper {
	private final ISystemResourceChangeEvent event;

	public SystemResourceUIEventWrapper(ISystemResourceChangeEvent event) {
		this.event = event;
	}

	public ISystemResourceChangeEvent getEvent() {
		return event;
	}
}
