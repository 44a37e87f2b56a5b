/*
 * Stand-in for the maker's RDz team integration (com.ibm.ftt.common.team.integration), which no
 * registry serves: the proxy keeps, per team provider, which resources are shared with it.
 * Only the members the project calls are present.
 */
package com.ibm.ftt.common.team.integration;

/** A resource as the model proxy knows it, and its team information while it is shared. */
public interface IModelResourceInfo {
	Object getResource();

	/** The team information while the resource is shared, else null. */
	ITeamResourceInfo getSharedResource();
}
