/*
 * Stand-in for the maker's z/OS logical projects model (com.ibm.ftt.projects.*), which no registry serves:
 * added for the MFS editor (179_ui). Only the members the project calls are present; no z/OS host is
 * reachable here, so a member's contents can't be read.
 */
package com.ibm.ftt.projects.zos.zoslogical.impl;

import java.io.InputStream;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.PlatformObject;
import org.eclipse.core.runtime.Status;

import com.ibm.ftt.projects.zos.zoslogical.ILZOSDataSetMember;
import com.ibm.ftt.resources.zos.zosphysical.IZOSSystemImage;

/** A member of a partitioned data set in an MVS sub-project. */
public class LZOSDataSetMember extends PlatformObject implements ILZOSDataSetMember {
	private final String name;
	private final LZOSPartitionedDataSet parent;
	private final IZOSSystemImage system;
	private final java.util.Map<String, String> properties = new java.util.HashMap<String, String>();

	public LZOSDataSetMember(String name, LZOSPartitionedDataSet parent, IZOSSystemImage system) {
		this.name = name;
		this.parent = parent;
		this.system = system;
		if (parent != null)
			parent.getMembers().add(this);
	}

	public String getName() {
		return name;
	}

	public LZOSPartitionedDataSet getLogicalParent() {
		return parent;
	}

	public IZOSSystemImage getSystem() {
		return system;
	}

	/** /system/data set/member. */
	public IPath getFullPath() {
		return new Path("/" + (system == null ? "" : system.getName()) + "/" + (parent == null ? "" : parent.getName()) + "/" + name); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	/** The member's text: refused, no z/OS system is reachable. */
	public InputStream getContents() throws CoreException {
		throw new CoreException(new Status(IStatus.ERROR, "devtools.stubs", "No connection to " //$NON-NLS-1$ //$NON-NLS-2$
				+ (system == null ? "the z/OS system" : system.getName()) + ": no z/OS system is reachable")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** The member in the remote system explorer: none, as no z/OS host is reachable. */
	public com.ibm.ftt.resources.zos.model.MVSFileResource getRemoteFile() {
		return null;
	}

	/** The property group (build settings) of the member; none here. */
	public com.ibm.ftt.properties.IPropertyGroup getCurrentPropertyGroup() {
		return null;
	}

	public com.ibm.ftt.resources.core.physical.IPhysicalResource getPhysicalResource() {
		return null;
	}

	public String getPersistentProperty(String key) {
		return properties.get(key);
	}

	public void setPersistentProperty(String key, String value) {
		properties.put(key, value);
	}
}
