/*
 * Mutable record that pairs a project with a query key, a byte status code and a list of child
 * projects, plus a restart-needed flag. Only the status and the restart flag can change after
 * construction.
 */
package com.ibm.etools.websphere.tools;

import java.util.List;

import org.eclipse.core.resources.IProject;

class ProjectStatus {
	public static final String copyright = "(c) Copyright IBM Corporation 2001.";

	private IProject project;
	private String queryKey;
	private byte status;
	private boolean isRestartNeeded;
	private List childProjectLst;

	public ProjectStatus(IProject project, String queryKey, byte status, List childLst) {
		this.project = project;
		this.queryKey = queryKey;
		this.status = status;
		// Stores the caller's list reference as is, so later changes to that list show through
		// getChildProjectLst.
		this.childProjectLst = childLst;
		// A new record starts as not needing a restart until setIsRestartNeeded says otherwise.
		this.isRestartNeeded = false;
	}

	public List getChildProjectLst() {
		return childProjectLst;
	}

	public IProject getProject() {
		return project;
	}

	public String getQueryKey() {
		return queryKey;
	}

	public byte getStatus() {
		return status;
	}

	public boolean isRestartNeeded() {
		return isRestartNeeded;
	}

	public void setIsRestartNeeded(boolean value) {
		isRestartNeeded = value;
	}

	public void setStatus(byte status) {
		this.status = status;
	}

}
