/*
 * Stand-in for the maker's z/OS resource layer (com.ibm.ftt.resource*), which no registry serves. There
 * is no z/OS host here: data sets exist only as registered with the "zos" physical resource finder.
 * Only the members the project calls are present.
 */
package com.ibm.ftt.resources.zos.filesystem.impl;

import com.ibm.ftt.resources.zos.filesystem.IPartitionedDataSet;
import com.ibm.ftt.resources.zos.filesystem.MVSResource;

/** A member of a partitioned data set in the MVS file system. */
public class Member extends MVSResource {
	private final IPartitionedDataSet dataSet;

	public Member(String name, IPartitionedDataSet dataSet) {
		super(name);
		this.dataSet = dataSet;
	}

	public IPartitionedDataSet getPartitionedDataSet() {
		return dataSet;
	}
}
