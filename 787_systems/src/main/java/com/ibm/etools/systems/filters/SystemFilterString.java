package com.ibm.etools.systems.filters;

import com.ibm.etools.systems.filters.gen.SystemFilterStringGen;
import com.ibm.etools.systems.references.ISystemReferencedObject;

/**
 * A filter filter string is the string that gets send to the host
 *  that filters the objects. Can contain wildcards.
 */
public interface SystemFilterString extends SystemFilterStringGen, ISystemReferencedObject
{

	/**
	 * getSystemFilterPoolManager and getParentSystemFilter are not cached, so each call walks up
	 * the containment tree again.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$

	/**
	 * Return the filter pool manager provider that owns the filter pool manager
	 * that owns this filter. Used when loading from EMF
	 */
	public SystemFilterPoolManagerProvider getProvider();

	/**
	 * Return the filter pool manager that owns this contextual object.
	 * <p>
	 * Not a cached attribute. Resolved on demand by walking up the containment hierarchy.
	 */
	public SystemFilterPoolManager getSystemFilterPoolManager();

	/**
	 * Set the parent system filter object.
	 * <p>
	 * Not a cached attribute.
	 */
	public void setParentSystemFilter(SystemFilter parentFilter);

	/**
	 * Return the parent system filter object.
	 * <p>
	 * Not a cached attribute. Resolved on demand by walking up the containment hierarchy.
	 */
	public SystemFilter getParentSystemFilter();

	/**
	 * Clone this object's contents into ourselves.
	 * Useful for when copying a value from a dialog back into the runtime filter.
	 */
	public void clone(SystemFilterString sourceString);

}
