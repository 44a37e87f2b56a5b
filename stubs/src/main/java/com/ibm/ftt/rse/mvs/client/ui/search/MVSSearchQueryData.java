/*
 * Stand-in for the maker's z/OS projects, resources and services framework (com.ibm.ftt.*), which no
 * registry serves. Only the members the project calls are present; no z/OS host is reachable here.
 */
package com.ibm.ftt.rse.mvs.client.ui.search;

import org.eclipse.rse.core.subsystems.ISubSystem;

/** What a z/OS search looks for and in which files subsystem. */
public class MVSSearchQueryData {
	private Object query;
	private ISubSystem subSystem;

	public MVSSearchQueryData(Object query) {
		this.query = query;
	}

	public Object getQuery() {
		return query;
	}

	public ISubSystem getSubSystem() {
		return subSystem;
	}

	public void setSubSystem(ISubSystem subSystem) {
		this.subSystem = subSystem;
	}
}
