package com.ibm.etools.systems.filters;

import com.ibm.etools.systems.filters.gen.SystemFilterReferenceGen;
import com.ibm.etools.systems.references.ISystemReferencingObject;

/**
 * A filter reference is a cross-reference to a filter.
 * That is, on the iSeries, you can have an object reference another program object.
 * On the iSeries, it can be cross-library, but on the non-iSeries platforms it
 *  is hierarchical.
 * <p>
 * At the end of the day, their main purpose is to hold filter string references. They do
 * not target another reference object.
 * <p>
 * A filter reference can only be contained inside a filter pool reference and not another
 * filter reference.
 * @see SystemFilterPoolReference
 */
public interface SystemFilterReference extends SystemFilterReferenceGen, SystemFilterContainerReference, 
                                               ISystemReferencingObject
{

	/**
	 * A filter reference holds only filter string references, and it lives in a pool reference,
	 * never directly inside another filter reference.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$

	/**
	 * Return the filter pool reference manager that owns this filter reference
	 */
	public SystemFilterPoolReferenceManager getFilterPoolReferenceManager();
	/**
	 * Return the filter pool reference manager provider that owns the filter pool reference manager
	 *  that owns this filter reference!
	 * Typically, this will be a connection or profile. Unlike the case with the filter pool manager 
	 *  framework there is no ONE entity to own all filter pool reference managers.
	 */
	public SystemFilterPoolReferenceManagerProvider getProvider();

	/**
	 * Return the referenced filter that this references. Resolve via the cache.
	 */
	public SystemFilter getReferencedFilter();
	
	/**
	 * Set the target filter for this reference.
	 * This should be called when a filter dialog is selected to contain this filter,
	 *  or a new filter is targeted that has yet to be added to the manager or that is managed by another profile.
	 */
	public void setReferencedFilter(SystemFilter targetFilter);
	
	/**
	 * Return who contains this filter reference; either a SystemFilterReferencePool or another
	 * SystemFilterReference.
	 */
	public SystemFilterContainerReference getParent();
	/**
	 * Return the pool reference that contains this reference. Will often just return getParent, and the
	 *  cast it, but needed for filter reference and filter string reference
	 */
	public SystemFilterPoolReference getParentSystemFilterReferencePool();
	
	/**
	 * Return the number of filter string references in this filter
	 */
	public int getSystemFilterStringCount();
	
	/**
	 * Return an array of all SystemFilterStringReference objects under this one.
	 */
	public SystemFilterStringReference[] getSystemFilterStringReferences();

	/**
	 * Return the already created SystemFilterStringReference object for the given SystemFilterString object.
	 * Get one if one already exists, or create one if not.
	 * If there is only meant to be ONE reference to a given filter string in a given
	 *  pool, then this method should return the existing reference regardless of the pool reference
	 * that is under this filter reference.
	 * <p>
	 * The reason for getting it first, is to minimize how many active objects you have. The saved
	 *  view will be smaller if you more cheaply load references into memory. Likewise, if you remove
	 *  a filter string that is referenced via multiple filter references, from within one of those 
	 *  filter references, the filter string physically disappears.
	 * <p>
	 * This method performs the caching as needed.
	 */
	public SystemFilterStringReference getSystemFilterStringReference(SystemFilterString filterString);

}
