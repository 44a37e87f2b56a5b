/*
 * Stand-in for the maker's RDz team integration (com.ibm.ftt.common.team.integration), which no
 * registry serves: the proxy keeps, per team provider, which resources are shared with it.
 * Only the members the project calls are present.
 */
package com.ibm.ftt.common.team.integration;

/** Team information of one resource. */
public class DefaultTeamResourceInfo implements ITeamResourceInfo {
	protected Object resource;

	public DefaultTeamResourceInfo(Object resource) {
		this.resource = resource;
	}

	public String getIdentifier() {
		return resource == null ? null : resource.toString();
	}

	/** The resource the information is about. */
	public Object getResource() {
		return resource;
	}
}
