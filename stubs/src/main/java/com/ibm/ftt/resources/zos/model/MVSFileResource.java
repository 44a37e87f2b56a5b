/*
 * Stand-in for the maker's z/OS projects, resources and services framework (com.ibm.ftt.*), which no
 * registry serves. Only the members the project calls are present; no z/OS host is reachable here.
 */
package com.ibm.ftt.resources.zos.model;

import com.ibm.ftt.resources.zos.zosphysical.IZOSResource;

/** The remote system explorer's element for a data set or member. */
public class MVSFileResource {
	private final IZOSResource resource;

	public MVSFileResource(IZOSResource resource) {
		this.resource = resource;
	}

	/** The RSE connection of the resource: none, as no z/OS host is reachable (added for the MFS editor). */
	public org.eclipse.rse.core.model.IHost getSystemConnection() {
		return null;
	}

	public String getName() {
		return resource == null ? null : resource.getName();
	}

	/** The name as the workstation shows it: with the file extension its mapping gives, if any. */
	public String getNameWithExt() {
		return getName() == null ? "" : getName(); //$NON-NLS-1$
	}

	/** Whether this is a member (a file), not a data set. */
	public boolean isFile() {
		return resource instanceof com.ibm.ftt.resources.zos.zosphysical.IZOSDataSetMember;
	}

	/** system:/data set(/member). */
	public String getAbsolutePath() {
		return (resource == null || resource.getSystem() == null ? "" : resource.getSystem().getName() + ":") //$NON-NLS-1$ //$NON-NLS-2$
				+ (resource == null ? "" : resource.getFullPath().toString()); //$NON-NLS-1$
	}

	/** The RSE remote file: none, as no z/OS host is reachable. */
	public org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile getRemoteFile() {
		return null;
	}

	/** The RSE remote file of the data set: none, as no z/OS host is reachable. */
	public org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile getParentRemoteFile() {
		return null;
	}

	public IZOSResource getZOSResource() {
		return resource;
	}
}
