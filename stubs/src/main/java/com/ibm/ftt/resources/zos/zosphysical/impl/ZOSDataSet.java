/*
 * Stand-in for the maker's z/OS resource layer (com.ibm.ftt.resource*), which no registry serves. There
 * is no z/OS host here: data sets exist only as registered with the "zos" physical resource finder.
 * Only the members the project calls are present.
 */
package com.ibm.ftt.resources.zos.zosphysical.impl;

import com.ibm.ftt.resources.zos.filesystem.MVSResource;
import com.ibm.ftt.resources.zos.zosphysical.DataSetCharacteristics;
import com.ibm.ftt.resources.zos.zosphysical.IZOSCatalog;
import com.ibm.ftt.resources.zos.zosphysical.IZOSDataSet;
import com.ibm.ftt.resources.zos.zosphysical.IZOSSystemImage;

/** A data set: allocated (registered on the system) or only a handle in the catalog. */
public abstract class ZOSDataSet extends ZOSResource implements IZOSDataSet {
	private final ZOSCatalog catalog;
	private DataSetCharacteristics characteristics;
	protected final MVSResource mvsResource;

	protected ZOSDataSet(IZOSSystemImage system, String name, ZOSCatalog catalog) {
		super(system, name);
		this.catalog = catalog;
		this.mvsResource = this instanceof ZOSPartitionedDataSet ? new com.ibm.ftt.resources.zos.filesystem.impl.PartitionedDataSet(this.name)
				: new MVSResource(this.name) {
				};
	}

	public IZOSCatalog getCatalog() {
		return catalog;
	}

	public MVSResource getMvsResource() {
		return mvsResource;
	}

	/** The allocation attributes, or null while the data set is not allocated. */
	public DataSetCharacteristics getCharacteristics() {
		return characteristics;
	}

	public boolean exists() {
		return characteristics != null;
	}

	/** Allocates the data set on its system with the attributes. */
	public void allocate(DataSetCharacteristics attributes) {
		characteristics = attributes;
		ZOSResourceIdentifierUtilityAccess.register(system.getName(), name, null);
	}
}
