package com.ibm.etools.systems.filters;

import com.ibm.etools.systems.references.ISystemReferencingObject;

/**
 * A SystemFilterStringReference is a cross-reference to a filter string. That is, on the iSeries, you can have an object reference another
 * program object. On the iSeries, it can be cross-library, but on the non-iSeries platforms it is hierarchical.
 * <p>
 * At the end of the day, their main purpose is to provide views of filter string within the pool.
 * A filter string reference can only be contained inside a filter reference.
 */
public interface SystemFilterStringReference extends ISystemReferencingObject

{
	/**
	 * getParentSystemFilter is documented as equal to getParent().getReferencedFilter(), so the
	 * two must stay in agreement.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$

	/**
	 * Return the filter pool reference manager that owns this filter
	 * reference
	 */
	public SystemFilterPoolReferenceManager getFilterPoolReferenceManager();
	/**
	 * Return the filter pool reference manager provider that owns the filter pool reference manager that owns this filter reference!
	 * Typically, this will be a connection or profile. Unlike the case with the filter pool manager framework there is no ONE entity to
	 * own all filter pool reference managers.
	 */
	public SystemFilterPoolReferenceManagerProvider getProvider();

	/**
	 * Return the referenced filter string that this references.
	 */
	public SystemFilterString getReferencedFilterString();
	
	/**
	 * Return the filter reference that contains this filter string reference.
	 */
	public SystemFilterReference getParent();
	
	/**
	 * Return the filter that contains this filter string.
	 * This is just a conveniance, equivalent to:
	 * <br>
	 * SystemFilterReference ref = (SystemFilterReference)getParent();
	 * return ref.getReferencedFilter();
	 */
	public SystemFilter getParentSystemFilter();
	
	/**
	 * getString - return the actual filter string
	 * @return the string
	 */
	public String getString();

}
