/*
 * Stand-in for the maker's z/OS projects, resources and services framework (com.ibm.ftt.*), which no
 * registry serves. Only the members the project calls are present; no z/OS host is reachable here.
 */
package com.ibm.ftt.resources.zos.model;

import com.ibm.ftt.resources.zos.zosphysical.IZOSResource;

/** The remote system explorer's element for a data set or member. */
public class MVSFileResource extends org.eclipse.core.runtime.PlatformObject {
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

	private final java.util.Map<Object, Object[]> contents = new java.util.HashMap<Object, Object[]>();

	/** The MVS files subsystem of the resource's system; null when the system has no user signed on. */
	public org.eclipse.rse.core.subsystems.ISubSystem getSubSystem() {
		return resource == null ? null : com.ibm.ftt.resources.zos.PBResourceMvsUtils.getFileSubSystem(resource.getSystem());
	}

	/** What was cached for the resource under that contents type (such as its search results); null when nothing is. */
	public Object[] getContents(Object contentsType) {
		return contents.get(contentsType);
	}

	/** Caches contents of that type (the filter they answer is not kept). */
	public void setContents(Object contentsType, String filter, Object[] newContents) {
		contents.put(contentsType, newContents);
	}

	/** Ordered by absolute path, as the remote systems view sorts them; other objects come first. */
	public int compareTo(Object other) {
		return other instanceof MVSFileResource ? getAbsolutePath().compareTo(((MVSFileResource) other).getAbsolutePath()) : 1;
	}
}
