/*
 * Stand-in for the maker's RDz team integration (com.ibm.ftt.common.team.integration), which no
 * registry serves: the proxy keeps, per team provider, which resources are shared with it.
 * Only the members the project calls are present.
 */
package com.ibm.ftt.common.team.integration;

/** The resources one team provider shares. */
public interface IModelProxy {
	IModelResourceInfo getResourceInfo(Object resource);

	void registerResource(IModelResourceInfo resource, ITeamResourceInfo info);

	void disconnectResource(IModelResourceInfo resource);
}
