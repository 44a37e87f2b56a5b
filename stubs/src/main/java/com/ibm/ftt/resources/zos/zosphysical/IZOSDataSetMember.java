/*
 * Stand-in for the maker's z/OS resource layer (com.ibm.ftt.resource*), which no registry serves. There
 * is no z/OS host here: data sets exist only as registered with the "zos" physical resource finder.
 * Only the members the project calls are present.
 */
package com.ibm.ftt.resources.zos.zosphysical;

/** A member of a partitioned data set. */
public interface IZOSDataSetMember extends IZOSResource {
	boolean exists();

	long getModificationStamp();

	/** The partitioned data set holding the member. */
	default IZOSPartitionedDataSet getDataset() {
		return this instanceof com.ibm.ftt.resources.zos.zosphysical.impl.ZOSDataSetMember
				? ((com.ibm.ftt.resources.zos.zosphysical.impl.ZOSDataSetMember) this).getDataSet() : null;
	}

	/** The member name without the extension a file mapping gives it in the workbench. */
	default String getNameWithoutExtension() {
		String n = getName();
		int dot = n.lastIndexOf('.');
		return dot < 0 ? n : n.substring(0, dot);
	}

	/** A persistent property of the member (for example a DB2 DBRM location); none are kept here. */
	default String getPersistentProperty(String key) {
		return null;
	}
}
