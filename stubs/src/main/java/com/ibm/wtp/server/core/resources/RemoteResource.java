// Stand-in for the maker's early server tooling (com.ibm.wtp.server.core.resources, the forerunner of Web Tools' server tools), which no registry serves: a resource published on a server.
package com.ibm.wtp.server.core.resources;

public abstract class RemoteResource implements IRemoteResource {
	private final IRemoteFolder parent;
	private final String name;
	private final long timestamp;

	public RemoteResource(IRemoteFolder parent, String name, long timestamp) {
		this.parent = parent;
		this.name = name;
		this.timestamp = timestamp;
	}

	public IRemoteFolder getParent() {
		return parent;
	}

	public String getName() {
		return name;
	}

	public long getTimestamp() {
		return timestamp;
	}
}
