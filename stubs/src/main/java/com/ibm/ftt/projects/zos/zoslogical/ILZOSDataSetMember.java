/*
 * Stand-in for the maker's z/OS projects, resources and services framework (com.ibm.ftt.*), which no
 * registry serves. Only the members the project calls are present; no z/OS host is reachable here.
 */
package com.ibm.ftt.projects.zos.zoslogical;

/** A data set member as it stands in a z/OS project. */
public interface ILZOSDataSetMember {
	/** The member on the system. */
	com.ibm.ftt.resources.core.physical.IPhysicalResource getPhysicalResource();

	/** A persistent property of the member in the project (for example a DB2 DBRM location), or null. */
	String getPersistentProperty(String key);
}
