/*
 * Resolves a Struts config model link by wrapping it in a controller-based link built without a
 * module context, then delegating to the links resolution plugin.
 */
package com.ibm.etools.struts.index.webtools.resolution;

import com.ibm.etools.links.resolution.LinksResolutionPlugin;
import com.ibm.etools.links.resolution.model.Link;
import com.ibm.etools.links.resolution.model.LinkResolver;
import com.ibm.etools.links.resolution.model.ResolutionResult;

public class StrutsConfigModelLinkResolver implements LinkResolver {

	/**
	 * @see LinkResolver#resolve(Link)
	 */
	public ResolutionResult resolve(Link link) {
	
		ControllerBasedLink controllerBasedLink = new ControllerBasedLink(link);

		return LinksResolutionPlugin.getDefault().resolve(controllerBasedLink);
	}

}
