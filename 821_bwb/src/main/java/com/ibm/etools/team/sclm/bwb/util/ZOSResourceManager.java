package com.ibm.etools.team.sclm.bwb.util;

import com.ibm.ftt.resources.core.physical.IOSImage;
import com.ibm.ftt.resources.zos.zosphysical.IZOSCatalog;
import com.ibm.etools.team.sclm.bwb.resources.DSNameResolver;
import com.ibm.etools.team.sclm.bwb.resources.SCLMFileDescriptor;
import com.ibm.ftt.resources.zos.zosphysical.IZOSPartitionedDataSet;
import com.ibm.ftt.resources.zos.zosphysical.IZOSResource;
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
	public static IZOSResource findPhysicalResource(IOSImage system, String dsName, String memberName) {
		if (!(system instanceof IZOSSystemImage) || dsName == null || memberName == null)
			return null;
		Object root = ((IZOSSystemImage) system).getRoot();
		if (!(root instanceof IZOSCatalog))
			return null;
		IZOSResource dataSet = findDataset(system, dsName);
		if (!(dataSet instanceof IZOSPartitionedDataSet))
			return null;
		Object member = ((IZOSPartitionedDataSet) dataSet).findMember(memberName.trim().toUpperCase());
		return member instanceof IZOSResource ? (IZOSResource) member : null;
	}

	/** The data set dsName in the system's catalog; null when it is not there. */
	public static IZOSResource findDataset(IOSImage system, String dsName) {
		if (!(system instanceof IZOSSystemImage) || dsName == null)
			return null;
		Object root = ((IZOSSystemImage) system).getRoot();
		if (!(root instanceof IZOSCatalog))
			return null;
		Object dataSet = ((IZOSCatalog) root).findMember(dsName.trim().toUpperCase());
		return dataSet instanceof IZOSResource ? (IZOSResource) dataSet : null;
	}

	/** The resource of a name "DATA.SET.NAME(MEMBER)", or of a data set name without a member. */
	public static IZOSResource findPhysicalResource(IOSImage system, String name) {
		if (name == null)
			return null;
		int open = name.indexOf('(');
		if (open < 0)
			return findDataset(system, name);
		int close = name.indexOf(')', open);
		return findPhysicalResource(system, name.substring(0, open), name.substring(open + 1, close < 0 ? name.length() : close));
	}

	/** The data set member that holds the described SCLM member. */
	public static IZOSResource findPhysicalResource(IOSImage system, SCLMFileDescriptor member) {
		return findPhysicalResource(system, DSNameResolver.getRealDSName(member, false), member.getMemberName());
	}

	/** The identifier of a data set ("DATA.SET" or "DATA.SET(MEMBER)") on the system. */
	public static com.ibm.ftt.resources.zos.zosfactory.IZOSResourceIdentifier createZOSResourceIdentifier(IOSImage system, String name) {
		com.ibm.ftt.resources.zos.zosfactory.impl.ZOSResourceIdentifier id = new com.ibm.ftt.resources.zos.zosfactory.impl.ZOSResourceIdentifier();
		id.setSystem(system == null ? null : system.getName());
		String dsName = name == null ? "" : name.trim().toUpperCase(); //$NON-NLS-1$
		int open = dsName.indexOf('(');
		if (open >= 0) {
			int close = dsName.indexOf(')', open);
			id.setMemberName(dsName.substring(open + 1, close < 0 ? dsName.length() : close));
			dsName = dsName.substring(0, open);
		}
		id.setDataSetName(dsName);
		return id;
	}
}
