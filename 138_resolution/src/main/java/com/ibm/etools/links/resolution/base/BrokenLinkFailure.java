/*
 * Failure result for a link that does not resolve; it keeps the link and reports a fixed localized
 * message.
 */
package com.ibm.etools.links.resolution.base;

import com.ibm.etools.links.resolution.model.Link;
import com.ibm.etools.links.resolution.model.ResolutionFailure;
import com.ibm.etools.links.resolution.nls.Messages;

public class BrokenLinkFailure extends ResolutionFailure {

	private Link link;
	
	public BrokenLinkFailure(Link link) {
		this.link = link;
	}
	
	public String getMessage() {
		return Messages.BrokenLinkFailsToResolve;
	}
	public Link getLink() {
		return link;
	}
	
}
