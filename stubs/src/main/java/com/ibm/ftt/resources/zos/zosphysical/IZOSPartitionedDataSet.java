/*
 * Stand-in for the maker's z/OS resource layer (com.ibm.ftt.resource*), which no registry serves. There
 * is no z/OS host here: data sets exist only as registered with the "zos" physical resource finder.
 * Only the members the project calls are present.
 */
package com.ibm.ftt.resources.zos.zosphysical;

import java.util.Map;

/** A partitioned data set: members by name. */
public interface IZOSPartitionedDataSet extends IZOSDataSet {
	Map getMemberMap();

	/** The member of that name, or null. */
	default Object findMember(String name) {
		return name == null ? null : getMemberMap().get(name.toUpperCase());
	}
}
