package com.ibm.etools.server.tools;

import com.ibm.etools.server.tools.model.IServerInstance;

import java.util.List;

/**
 * The studio's early server tooling core (no part holds it): the workspace's server resources.
 */
public interface IResourceManager {
	void addServerInstance(IServerInstance instance);

	void removeServerInstance(IServerInstance instance);

	/** A copy of the known server instances (IServerInstance). */
	List getServerInstances();
}
