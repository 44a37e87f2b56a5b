package com.ibm.etools.references.services.providers;

import org.eclipse.core.resources.IResource;

/**
 *
 * <p>Abstraction of a resource approver</p>
 *
 * <p><b>Note:</b> The class should be used as a base class for resource approver providers</p>
 *
 */

public abstract class AbstractResourceApprover implements IProvider {
	
	/**
	 *
	 * <p>
	 * An IResourceApprover provider performs a "sanity check" on a resource to determine whether
     * the resource should be considered a targetable resource. Return values indicate whether a 
     * resource can be considered a targetable resource.
	 *
	 * @param resource
	 *
	 **/
	public abstract boolean isTargettable(IResource resource);
	
	/**
	 *
	 * <p>
	 * An IResourceApprover provider performs a "sanity check" on a resource to determine whether
     * the resource should be considered a contains link resource. Return values indicate whether a 
     * resource can be considered a resource.
	 *
	 *
	 * @param resource
	 *
	 **/
	public abstract boolean containsLinks(IResource resource); 
}
