/*
 * Declares one method that builds a controller-based resolution link from a link and a module
 * context.
 */
package com.ibm.etools.struts.index.webtools.resolution;

import com.ibm.etools.links.resolution.model.Link;

public interface IControllerBasedLinkConstructor {

	public Link getControllerBasedLink(Link link, String moduleContext);
	
}
