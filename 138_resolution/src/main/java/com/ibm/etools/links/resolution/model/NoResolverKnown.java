/*
 * Result reporting that no resolver handled a link; it keeps the link only to name its class in
 * the message.
 */
package com.ibm.etools.links.resolution.model;

import com.ibm.etools.links.resolution.nls.Messages;

import org.eclipse.osgi.util.NLS;

public class NoResolverKnown extends ResolutionResult {
	
	private Link link;
	
	public NoResolverKnown (Link link) {
		this.link = link;
	}
	
	public String getMessage() {
		// Inserts the link's runtime class name into the localized message template.
		return NLS.bind(Messages.NoResolverForLinkTypeX, this.link.getClass().getName());
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.links.resolution.model.ResolutionResult#getType()
	 */
	public int getType() {
		return ResolutionResult.NO_RESOLVER_KNOWN;
	}		
}
