package com.ibm.etools.systems.filters;

import com.ibm.etools.systems.filters.gen.SystemFilterPoolReferenceManagerGen;

/**
 * The references a subsystem keeps to the filter pools it uses.
 */
public interface SystemFilterPoolReferenceManager extends SystemFilterPoolReferenceManagerGen
{
	/** The object (normally a subsystem) whose filter pool references this manager holds. */
	public SystemFilterPoolReferenceManagerProvider getProvider();
}
