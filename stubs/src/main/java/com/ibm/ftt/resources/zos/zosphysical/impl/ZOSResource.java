/*
 * Stand-in for the maker's z/OS resource layer (com.ibm.ftt.resource*), which no registry serves. There
 * is no z/OS host here: data sets exist only as registered with the "zos" physical resource finder.
 * Only the members the project calls are present.
 */
package com.ibm.ftt.resources.zos.zosphysical.impl;

import com.ibm.ftt.resources.core.physical.IMVSFileMapping;
import com.ibm.ftt.resources.zos.filesystem.MVSResource;
import com.ibm.ftt.resources.zos.zosphysical.IZOSResource;
import com.ibm.ftt.resources.zos.zosphysical.IZOSSystemImage;

/** A resource of a system, backed by its MVS file system resource (which holds the mappings). */
public abstract class ZOSResource implements IZOSResource {
	protected final IZOSSystemImage system;
	protected final String name;

	protected ZOSResource(IZOSSystemImage system, String name) {
		this.system = system;
		this.name = name.toUpperCase();
	}

	public String getName() {
		return name;
	}

	public IZOSSystemImage getSystem() {
		return system;
	}

	/** The file system resource behind this one. */
	public abstract MVSResource getMvsResource();

	public void setMVSFileMappingOverride(IMVSFileMapping mapping) {
		getMvsResource().setSpecificMapping(mapping);
	}

	public String toString() {
		return system.getName() + "/" + name; //$NON-NLS-1$
	}
}
