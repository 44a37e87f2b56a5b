/*
 * Resolves an href reference link by wrapping it in a controller-based link with the default
 * module context and resolving that through the links resolution plugin.
 */
package com.ibm.etools.struts.index.webtools.resolution;

import com.ibm.etools.links.resolution.LinksResolutionPlugin;
import com.ibm.etools.links.resolution.model.Link;
import com.ibm.etools.links.resolution.model.LinkResolver;
import com.ibm.etools.links.resolution.model.ResolutionResult;

public class HrefReferenceLinkResolver implements LinkResolver {

	/**
	 * Empty module context given to every controller-based link built here.
	 */
	private static final String DEFAULT_MODULE = "";

	public ResolutionResult resolve(com.ibm.etools.links.resolution.model.Link link) {
	
		ControllerBasedLink controllerBasedLink = new ControllerBasedLink(link,DEFAULT_MODULE);
		return LinksResolutionPlugin.getDefault().resolve(controllerBasedLink);
	
	}

}
