package com.ibm.etools.systems.filters;

/**
 * An interface implemented by objects that are to act like instances of filter containers but are not.
 * This is helpful when we want to present a user with a group of filter pools, for example,
 *  but they are not all from the same filter pool manager, ie the non-default case.
 * @see SystemFilterReference
 * @see SystemFilterPoolReference
 */
public interface SystemFilterContainerReference
{

	/**
	 * Implementers present filter pools that may come from different managers as if they were one
	 * container, so callers must not assume a single owning manager.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$

	/**
	 * Return the filter container that this object references.
	 */ 
	public SystemFilterContainer getReferencedSystemFilterContainer();	
	
	/**
	 * Return an array of all SystemFilterReference objects under this container.
	 */
	public SystemFilterReference[] getSystemFilterReferences();

	/**
	 * Return the existing SystemFilterReference object for the given SystemFilter object, if one exists
	 *  within this container. If there is only meant to be ONE reference to a given filter in a given
	 *  pool, then this method should return the existing reference regardless of the name in the 
	 *  SystemFilter object (target object).
	 */
	public SystemFilterReference getExistingSystemFilterReference(SystemFilter filter);

	/**
	 * Get a specific SystemFilterReference from this container, by the given target SystemFilter reference.
	 * If one doesn't exist, return a fresh one.
	 * <p>
	 * Here we need to create a unique string that can uniquely identify a filter reference within 
	 *  the context of the pool that owns this container and within the context of a filter reference 
	 *  manager. This is necessary so that we can release filter references when their framework is
	 *  no longer active.  To do this, we will store the following in the map storing the filter reference:
	 *  <ul> X + poolName + . + targetFilterName + _ + num </ul>
	 *  where X = markerChar
	 *  and num increments while testing to ensure uniqueness
	 *  The targetFilterName is necessary in case one filter is removed under the pool and replaced by a
	 *   new filter with the same name. We need to 
	 *  be smart enough to realize this happened.
	 */
	public SystemFilterReference getSystemFilterReference(SystemFilter filter);

	/**
	 * Return the name of this object
	 */
	public String getName();
	
	/**
	 * Return true if this object contains any references
	 */
	public boolean hasFilters();
	/**
	 * Return number of references that exist currently for this object
	 */
	public int getFilterCount();
}
