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

	/** Marks the resource as open in an editor (or no longer). */
	void setEditing(org.eclipse.core.resources.IResource resource, boolean editing);

	/** Marks the resource as having unsaved editor changes (or no longer). */
	void setDirty(org.eclipse.core.resources.IResource resource, boolean dirty);
}
