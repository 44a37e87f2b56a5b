package com.ibm.etools.systems.filters;

import com.ibm.etools.systems.filters.gen.SystemFilterGen;

/**
 * A filter: a named list of filter strings, kept in a filter pool or nested in another filter; see SystemFilterGen for its model features.
 */
public interface SystemFilter extends SystemFilterGen
{
	/** How many strings the filter has. */
	public int getFilterStringCount();
}
