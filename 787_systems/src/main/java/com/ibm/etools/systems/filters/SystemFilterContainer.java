package com.ibm.etools.systems.filters;

import java.util.Vector;

/**
 * What holds filters: a filter pool, or a filter holding nested filters.
 */
public interface SystemFilterContainer 
{
	/** The manager of the pool the filters are in. */
	public SystemFilterPoolManager getSystemFilterPoolManager();

	/** A new filter of the name with the strings (each a String), added last. */
	public SystemFilter createSystemFilter(String name, Vector filterStrings);

	public SystemFilter[] getSystemFilters();

	/** The names of the filters it holds, in order. */
	public Vector getSystemFilterNames();

	/** The filter of the name (case ignored); null when there is none. */
	public SystemFilter getSystemFilter(String filterName);

	public int getSystemFilterPosition(SystemFilter filter);

	public void moveSystemFilter(int position, SystemFilter filter);

	public void deleteSystemFilter(SystemFilter filter);

	/** Renames the filter and replaces its strings. */
	public void updateSystemFilter(SystemFilter filter, String newName, String[] strings);
}
