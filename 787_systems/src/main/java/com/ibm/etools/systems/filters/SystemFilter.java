package com.ibm.etools.systems.filters;

import com.ibm.etools.systems.filters.gen.SystemFilterGen;

/**
 * A filter: a named list of filter strings, kept in a filter pool or nested in another filter; see SystemFilterGen for its model features.
 */
public interface SystemFilter extends SystemFilterGen
{
	/** How many strings the filter has. */
	public int getFilterStringCount();

	/** The pool the filter is in (a nested filter is in its parent's pool). */
	public SystemFilterPool getParentFilterPool();

	/** What holds the filter: its parent filter when nested, else its pool. */
	public SystemFilterContainer getParentFilterContainer();

	/** The strings' values, in order. */
	public String[] getFilterStrings();

	/** The provider (subsystem factory) of the pool manager the filter is kept by. */
	public SystemFilterPoolManagerProvider getProvider();

	/** The strings' values, in order, in a new vector. */
	public java.util.Vector getFilterStringsVector();

	/** The filter's strings, in order. */
	public SystemFilterString[] getSystemFilterStrings();

	/** Whether its strings compare minding case: its own setting, else its pool's. */
	public boolean areStringsCaseSensitive();

	/** Whether the filter may hold the same string twice. */
	public boolean supportsDuplicateFilterStrings();
}
