/*
 * Stand-in for the maker's z/OS resource layer (com.ibm.ftt.resource*), which no registry serves. There
 * is no z/OS host here: data sets exist only as registered with the "zos" physical resource finder.
 * Only the members the project calls are present.
 */
package com.ibm.ftt.resources.zos.zosphysical.impl;

import java.io.InputStream;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

import com.ibm.ftt.resources.core.physical.util.OperationFailedException;
import com.ibm.ftt.resources.zos.filesystem.IPartitionedDataSet;
import com.ibm.ftt.resources.zos.zosphysical.IZOSPartitionedDataSet;
import com.ibm.ftt.resources.zos.zosphysical.IZOSSystemImage;

/** A partitioned data set; its members hold text. */
public class ZOSPartitionedDataSet extends ZOSDataSet implements IZOSPartitionedDataSet {
	private final Map<String, ZOSDataSetMember> members = Collections.synchronizedMap(new LinkedHashMap<String, ZOSDataSetMember>());

	public ZOSPartitionedDataSet(IZOSSystemImage system, String name, ZOSCatalog catalog) {
		super(system, name, catalog);
	}

	/** The members, in the order they were made (added for the MFS editor). */
	public java.util.List getMembers() {
		synchronized (members) {
			return new java.util.ArrayList(members.values());
		}
	}

	public Map getMemberMap() {
		return members;
	}

	/** The file system view of this data set (its PDS-wide mapping). */
	public IPartitionedDataSet getPartitionedDataSet() {
		return (IPartitionedDataSet) mvsResource;
	}

	public void createMember(String name, InputStream contents, String encoding, IProgressMonitor monitor) throws OperationFailedException {
		createMember(null, name, contents, encoding, monitor);
	}

	/** Creates (or replaces) a member with the stream's text; fails when the data set is not allocated. */
	public void createMember(String hostCodePage, String name, InputStream contents, String encoding, IProgressMonitor monitor)
			throws OperationFailedException {
		if (!exists())
			throw new OperationFailedException("Data set " + getName() + " is not allocated on " + system.getName()); //$NON-NLS-1$ //$NON-NLS-2$
		if (name == null || name.length() == 0 || name.length() > 8)
			throw new OperationFailedException("Member name " + name + " is not valid"); //$NON-NLS-1$ //$NON-NLS-2$
		String text = ZOSSequentialDataSet.read(contents, encoding);
		ZOSDataSetMember member = new ZOSDataSetMember(this, name);
		member.setText(text);
		members.put(member.getName(), member);
		ZOSResourceIdentifierUtilityAccess.register(system.getName(), getName(), member.getName());
	}
}
