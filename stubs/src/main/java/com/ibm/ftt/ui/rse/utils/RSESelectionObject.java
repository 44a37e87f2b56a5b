/*
 * Stand-in for the maker's RSE selection utilities (com.ibm.ftt.ui.rse.utils), which no registry serves:
 * added for the MFS editor (179_ui). Only the members the project calls are present. No z/OS host is
 * reachable, so the selection tree holds the workspace's projects and folders (local locations) only.
 */
package com.ibm.ftt.ui.rse.utils;

/** A selected location, local or remote: its path and the object it stands for. */
public class RSESelectionObject {
	private String containerPath;
	private Object localOrRemoteObject;
	private boolean remote;
	private boolean offlineMVSResource;

	public String getContainerPath() {
		return containerPath;
	}

	public void setContainerPath(String containerPath) {
		this.containerPath = containerPath;
	}

	public Object getLocalOrRemoteObject() {
		return localOrRemoteObject;
	}

	public void setLocalOrRemoteObject(Object object) {
		this.localOrRemoteObject = object;
	}

	public boolean isRemote() {
		return remote;
	}

	public void setRemote(boolean remote) {
		this.remote = remote;
	}

	public boolean isOfflineMVSResource() {
		return offlineMVSResource;
	}

	public void setOfflineMVSResource(boolean offline) {
		this.offlineMVSResource = offline;
	}
}
