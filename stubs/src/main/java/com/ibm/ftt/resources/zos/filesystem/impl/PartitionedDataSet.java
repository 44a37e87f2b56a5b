/*
 * Stand-in for the maker's z/OS resource layer (com.ibm.ftt.resource*), which no registry serves. There
 * is no z/OS host here: data sets exist only as registered with the "zos" physical resource finder.
 * Only the members the project calls are present.
 */
package com.ibm.ftt.resources.zos.filesystem.impl;

import com.ibm.ftt.resources.zos.filesystem.MVSResource;

/** The MVS file system view of a partitioned data set. */
public class PartitionedDataSet extends MVSResource {
	public PartitionedDataSet(String name) {
		super(name);
	}
}
