/*
 * Stand-in for the maker's z/OS resource layer (com.ibm.ftt.resource*), which no registry serves. There
 * is no z/OS host here: data sets exist only as registered with the "zos" physical resource finder.
 * Only the members the project calls are present.
 */
package com.ibm.ftt.resources.core.factory;

import com.ibm.ftt.resources.core.physical.IPhysicalResource;

/** Finds physical resources of one kind of system. */
public interface IPhysicalResourceFinder {
	/** The resource the identifier names, or null when the system has none. */
	IPhysicalResource findPhysicalResource(Object identifier);
}
