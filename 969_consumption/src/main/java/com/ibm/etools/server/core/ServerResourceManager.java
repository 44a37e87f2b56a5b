package com.ibm.etools.server.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IResource;

import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.server.core.model.IServerConfiguration;
import com.ibm.etools.server.core.model.IServerResource;

/**
 * The servers and configurations the server tooling knows, each with the workspace file or folder
 * it is kept in, and the deployables of the workspace.
 */
public class ServerResourceManager {
	private Map locations = new HashMap();
	private List deployables = new ArrayList();

	/** Records a server or configuration with the workspace resource it is kept in. */
	public void addServerResource(IServerResource resource, IResource location) {
		locations.put(resource, location);
	}

	public void removeServerResource(IServerResource resource) {
		locations.remove(resource);
	}

	/** The workspace file or folder a server or configuration is kept in, or null. */
	public IResource getServerResourceLocation(IServerResource resource) {
		return (IResource) locations.get(resource);
	}

	/** The configuration kept in the resource of the given full path (a reference), or null. */
	public IServerConfiguration getServerConfiguration(String ref) {
		if (ref == null)
			return null;
		Iterator iterator = locations.keySet().iterator();
		while (iterator.hasNext()) {
			Object o = iterator.next();
			IResource location = (IResource) locations.get(o);
			if (o instanceof IServerConfiguration && location != null && ref.equals(location.getFullPath().toString()))
				return (IServerConfiguration) o;
		}
		return null;
	}

	public void addDeployable(IDeployable deployable) {
		if (!deployables.contains(deployable))
			deployables.add(deployable);
	}

	public void removeDeployable(IDeployable deployable) {
		deployables.remove(deployable);
	}

	public IDeployable[] getDeployables() {
		return (IDeployable[]) deployables.toArray(new IDeployable[deployables.size()]);
	}
}
