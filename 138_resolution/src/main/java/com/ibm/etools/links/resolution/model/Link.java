package com.ibm.etools.links.resolution.model;

import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Extension point for Links. Links can be either types from one model (as the JSP-URL Link) or generic 
 * Links as available in LinksModel.
 * Every Link will always be wrapped by an implementation of Link.
 */
public abstract class Link {
	
	/**
	 * @returns the component containing this link
	 */
	public abstract IVirtualComponent getSourceComponent();
	
	/**
	 * @returns the location of this link, relative to the component returned by getSourceComponent.
	 */
	public abstract IPath getSourceLocation();
	
}
