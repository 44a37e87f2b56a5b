package com.ibm.etools.server.tools;

import com.ibm.etools.server.tools.model.IServerInstance;

import java.util.ArrayList;
import java.util.List;

/**
 * The studio's early server tooling core (no part holds it): entry point to the resource manager
 * that keeps the server instances of the workspace.
 */
public class ServerCore {
	private static final ResourceManager resourceManager = new ResourceManager();

	private ServerCore() {
	}

	public static IResourceManager getResourceManager() {
		return resourceManager;
	}

	static class ResourceManager implements IResourceManager {
		private final List instances = new ArrayList();

		public synchronized void addServerInstance(IServerInstance instance) {
			if (instance != null && !instances.contains(instance))
				instances.add(instance);
		}

		public synchronized void removeServerInstance(IServerInstance instance) {
			instances.remove(instance);
		}

		public synchronized List getServerInstances() {
			return new ArrayList(instances);
		}
	}
}
