package com.ibm.etools.team.sclm.bwb.util;

import com.ibm.ftt.resources.core.physical.IOSImage;
import com.ibm.ftt.resources.zos.zosphysical.IZOSCatalog;
import com.ibm.ftt.resources.zos.zosphysical.IZOSPartitionedDataSet;
import com.ibm.ftt.resources.zos.zosphysical.IZOSSystemImage;

/**
 * Finds z/OS resources of a connected system through its catalog: a data set by name, and a
 * member of a partitioned data set.
 */
public class ZOSResourceManager {

	/**
	 * The member of the partitioned data set dsName on the system; null when the system is not a
	 * z/OS system, or the data set or member is not there.
	 */
	public static Object findPhysicalResource(IOSImage system, String dsName, String memberName) {
		if (!(system instanceof IZOSSystemImage) || dsName == null || memberName == null)
			return null;
		Object root = ((IZOSSystemImage) system).getRoot();
		if (!(root instanceof IZOSCatalog))
			return null;
		Object dataSet = ((IZOSCatalog) root).findMember(dsName.trim().toUpperCase());
		if (!(dataSet instanceof IZOSPartitionedDataSet))
			return null;
		return ((IZOSPartitionedDataSet) dataSet).findMember(memberName.trim().toUpperCase());
	}
}
