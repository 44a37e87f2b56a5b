/*
 * Stand-in for IBM's z/OS resource layer (com.ibm.ftt.resource*), which no registry serves. There
 * is no z/OS host here: data sets exist only as registered with the "zos" physical resource finder.
 * Only the members the project calls are present.
 */
package com.ibm.ftt.resources.zos.filesystem;

import com.ibm.ftt.resources.core.physical.IMVSFileMapping;
import com.ibm.ftt.resources.zos.mapping.impl.MappingUtility;

/** A resource of the MVS file system; a data set is also an IPartitionedDataSet view. */
public abstract class MVSResource implements IMVSResource, IPartitionedDataSet {
	private final String name;
	private IMVSFileMapping specific;

	protected MVSResource(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public IMVSFileMapping getGenericMapping() {
		return MappingUtility.getGenericMapping();
	}

	public IMVSFileMapping getSpecificMapping() {
		return specific;
	}

	public void setSpecificMapping(IMVSFileMapping mapping) {
		specific = mapping;
	}
}
