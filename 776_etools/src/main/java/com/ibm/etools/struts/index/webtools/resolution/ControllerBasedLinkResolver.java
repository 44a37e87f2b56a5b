package com.ibm.etools.struts.index.webtools.resolution;

import com.ibm.etools.links.resolution.LinksResolutionPlugin;
import com.ibm.etools.links.resolution.model.Link;
import com.ibm.etools.links.resolution.model.LinkResolver;
import com.ibm.etools.links.resolution.model.ResolutionResult;

/**
 * This LinkResolver always returns the resolution result of the link 
 * returned by the ControllerBasedLink reference.
 */

public class ControllerBasedLinkResolver implements LinkResolver {
	
	/* 
	 * Resolves the link built by the ControllerBasedLink through the resolution plugin.
	 * 
	 * @see com.ibm.etools.links.resolution.model.LinkResolver#resolve(com.ibm.etools.links.resolution.model.Link)
	 */
	public ResolutionResult resolve(Link link) {
		// Only ControllerBasedLink instances may be passed here. The returned link is then
		// resolved again through the resolution plugin, so its own resolver is applied.
		ControllerBasedLink controllerBasedlink = (ControllerBasedLink)link;
		return LinksResolutionPlugin.getDefault().resolve(controllerBasedlink.getControllerBasedLink());
	}
}
