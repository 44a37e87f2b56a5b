// Stand-in for the maker's z/OS logical projects model (com.ibm.ftt.projects.*), which is never
// fetched: logical projects and their MVS sub-projects, as registered with the registry (there are
// none until something registers them). Only the members the project calls are present.
package com.ibm.ftt.projects.zos.zoslogical.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.ibm.ftt.projects.core.logical.ILogicalProject;
import com.ibm.ftt.projects.zos.zoslogical.ILZOSDataSet;
import com.ibm.ftt.projects.zos.zoslogical.ILZOSPartitionedDataSet;
import com.ibm.ftt.projects.zos.zoslogical.ILZOSSequentialDataSet;
import com.ibm.ftt.projects.zos.zoslogical.ILZOSSubProject;
import com.ibm.ftt.resources.core.physical.IPhysicalResource;
import com.ibm.ftt.resources.zos.zosphysical.IZOSPartitionedDataSet;
import com.ibm.ftt.resources.zos.zosphysical.IZOSSystemImage;

/** An MVS sub-project: the data sets of one system added to a logical project. */
public class LZOSSubProject implements ILZOSSubProject {
	private final String name;
	private final ILogicalProject project;
	private final IZOSSystemImage system;
	private final List children = Collections.synchronizedList(new ArrayList());

	public LZOSSubProject(String name, ILogicalProject project, IZOSSystemImage system) {
		this.name = name;
		this.project = project;
		this.system = system;
	}

	public String getName() {
		return name;
	}

	public ILogicalProject getProject() {
		return project;
	}

	public IZOSSystemImage getSystem() {
		return system;
	}

	/** Adds a logical member or data set (added for the MFS editor); null is ignored. */
	public void addMember(Object member) {
		if (member != null && !children.contains(member))
			children.add(member);
	}

	public List getChildren() {
		return children;
	}

	/** The logical data set of the physical one in this sub-project, added when not there yet. */
	public ILZOSDataSet add(final IPhysicalResource resource) {
		synchronized (children) {
			for (Object child : children) {
				if (child instanceof ILZOSDataSet && ((ILZOSDataSet) child).getPhysicalResource() == resource)
					return (ILZOSDataSet) child;
			}
			ILZOSDataSet logical = resource instanceof IZOSPartitionedDataSet ? new PDS(resource) : new SDS(resource);
			children.add(logical);
			return logical;
		}
	}

	public String toString() {
		return name;
	}

	private class PDS implements ILZOSPartitionedDataSet {
		private final IPhysicalResource resource;

		PDS(IPhysicalResource resource) {
			this.resource = resource;
		}

		public String getName() {
			return resource.getName();
		}

		public Object getLogicalParent() {
			return LZOSSubProject.this;
		}

		public Object getPhysicalResource() {
			return resource;
		}
	}

	private class SDS implements ILZOSSequentialDataSet {
		private final IPhysicalResource resource;

		SDS(IPhysicalResource resource) {
			this.resource = resource;
		}

		public String getName() {
			return resource.getName();
		}

		public Object getLogicalParent() {
			return LZOSSubProject.this;
		}

		public Object getPhysicalResource() {
			return resource;
		}
	}
}
