/*
 * Stand-in for the maker's z/OS resource layer (com.ibm.ftt.resource*), which no registry serves. There
 * is no z/OS host here: data sets exist only as registered with the "zos" physical resource finder.
 * Only the members the project calls are present.
 */
package com.ibm.ftt.resources.zos.filesystem;

import com.ibm.ftt.resources.core.physical.IMVSFileMapping;

/** A partitioned data set of the MVS file system. */
public interface IPartitionedDataSet extends IMVSResource {
	/** The mapping set for the members of this data set, or null. */
	IMVSFileMapping getSpecificMapping();
}
