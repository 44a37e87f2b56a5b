/*
 * Stand-in for the maker's z/OS logical projects model (com.ibm.ftt.projects.*), which no registry serves:
 * added for the MFS editor (179_ui). Only the members the project calls are present; no z/OS host is
 * reachable here, so a member's contents can't be read.
 */
package com.ibm.ftt.projects.zos.zoslogical.impl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;

import com.ibm.ftt.projects.zos.zoslogical.ILZOSPartitionedDataSet;
import com.ibm.ftt.resources.core.physical.IPhysicalResource;

/** A partitioned data set in an MVS sub-project, with the members added to it. */
public class LZOSPartitionedDataSet implements ILZOSPartitionedDataSet {
	private final IPhysicalResource resource;
	private final Object parent;
	private final List<LZOSDataSetMember> members = new ArrayList<LZOSDataSetMember>();

	public LZOSPartitionedDataSet(IPhysicalResource resource, Object parent) {
		this.resource = resource;
		this.parent = parent;
	}

	public String getName() {
		return resource == null ? null : resource.getName();
	}

	public Object getLogicalParent() {
		return parent;
	}

	/** /system/data set when the physical data set knows its system, else the data set name. */
	public org.eclipse.core.runtime.IPath getFullPath() {
		if (resource instanceof com.ibm.ftt.resources.zos.zosphysical.IZOSResource)
			return ((com.ibm.ftt.resources.zos.zosphysical.IZOSResource) resource).getFullPath();
		return new org.eclipse.core.runtime.Path(getName() == null ? "" : getName()); //$NON-NLS-1$
	}

	public org.eclipse.core.runtime.IPath getAbsolutePath() {
		return getFullPath();
	}

	public Object getPhysicalResource() {
		return resource;
	}

	public List<LZOSDataSetMember> getMembers() {
		return members;
	}

	/** The member of the given name (case ignored), or null. */
	public IAdaptable findMember(String name) {
		for (LZOSDataSetMember m : members)
			if (m.getName() != null && m.getName().equalsIgnoreCase(name))
				return m;
		return null;
	}
}
