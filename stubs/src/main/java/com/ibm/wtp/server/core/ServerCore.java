/*
 * Stand-in for the maker's early server tooling (com.ibm.wtp.server.core, the forerunner of Web Tools' server tools), which no registry serves: the access point to the server model; here it keeps what is registered in memory.
 */
package com.ibm.wtp.server.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.eclipse.core.resources.IProject;

public class ServerCore {

	private static final List servers = new ArrayList();
	private static final Map projectRuntimes = new HashMap();
	private static String publishManager = "com.ibm.wtp.server.core.publish.smart";

	private static final IResourceManager resourceManager = new com.ibm.wtp.server.core.internal.ResourceManager() {
		public IServer getServer(String id) {
			for (Iterator it = servers.iterator(); it.hasNext();) {
				IServer s = (IServer) it.next();
				if (id != null && id.equals(s.getId()))
					return s;
			}
			return null;
		}

		public List getServers() {
			return new ArrayList(servers);
		}
	};

	public static IResourceManager getResourceManager() {
		return resourceManager;
	}

	/** Registers a server with the resource manager. */
	public static void addServer(IServer server) {
		if (!servers.contains(server))
			servers.add(server);
	}

	/** Targets the project to the runtime (null clears it). */
	public static void setRuntimeTarget(IProject project, IRuntime runtime) {
		projectRuntimes.put(project, runtime);
	}

	public static IProjectProperties getProjectProperties(final IProject project) {
		return new IProjectProperties() {
			public IRuntime getRuntimeTarget() {
				return (IRuntime) projectRuntimes.get(project);
			}
		};
	}

	public static IServerPreferences getServerPreferences() {
		return new IServerPreferences() {
			public String getPublishManager() {
				return publishManager;
			}

			public String getDefaultPublishManager() {
				return "com.ibm.wtp.server.core.publish.smart";
			}
		};
	}
}
