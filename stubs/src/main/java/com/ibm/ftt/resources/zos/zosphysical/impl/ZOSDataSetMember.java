/*
 * Stand-in for the maker's z/OS resource layer (com.ibm.ftt.resource*), which no registry serves. There
 * is no z/OS host here: data sets exist only as registered with the "zos" physical resource finder.
 * Only the members the project calls are present.
 */
package com.ibm.ftt.resources.zos.zosphysical.impl;

import com.ibm.ftt.resources.zos.filesystem.MVSResource;
import com.ibm.ftt.resources.zos.filesystem.impl.Member;

/** A member of a partitioned data set, holding text. */
public class ZOSDataSetMember extends ZOSResource implements com.ibm.ftt.resources.zos.zosphysical.IZOSDataSetMember {
	private final ZOSPartitionedDataSet dataSet;
	private final Member member;
	private String text = ""; //$NON-NLS-1$
	private long modified = System.currentTimeMillis();

	public ZOSDataSetMember(ZOSPartitionedDataSet dataSet, String name) {
		super(dataSet.getSystem(), name);
		this.dataSet = dataSet;
		this.member = new Member(this.name, dataSet.getPartitionedDataSet());
		this.member.setContentsOwner(this);
	}

	public ZOSPartitionedDataSet getDataSet() {
		return dataSet;
	}

	public MVSResource getMvsResource() {
		return member;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
		this.modified = System.currentTimeMillis();
	}

	public String toString() {
		return dataSet + "(" + name + ")"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** Whether the member is in its data set (and the data set on the system). */
	public boolean exists() {
		return dataSet.exists() && dataSet.getMemberMap().get(name) == this;
	}

	/** When the member's text was last set (milliseconds). */
	public long getModificationStamp() {
		return modified;
	}
}
