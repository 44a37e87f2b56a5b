package com.ibm.etools.image;

/**
 * Chooses the handle types a query wants.
 */
public interface IHandleTypeFilter {
	/** True when handles of the given type are wanted. */
	boolean isFiltered(IHandleType type);

	/** The types this filter lets through. */
	IHandleType[] getFilters();
}
