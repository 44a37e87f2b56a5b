package com.ibm.etools.iseries.subsystems.qsys.cache;

/**
 * Decides whether a cached entry named name with the given type falls under a filter.
 */
interface ICacheFilter {
	// name format is dependent on implementation.
	boolean matchesFilter(String name, String type);
}
