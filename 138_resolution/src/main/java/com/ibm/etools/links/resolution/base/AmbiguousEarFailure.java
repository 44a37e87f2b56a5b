/*
 * Failure result holding the link and the EAR artifact edit it could not be resolved within; its
 * message is a fixed localized text, and both values are returned as passed to the constructor.
 */
package com.ibm.etools.links.resolution.base;

import com.ibm.etools.links.resolution.model.Link;
import com.ibm.etools.links.resolution.model.ResolutionFailure;
import com.ibm.etools.links.resolution.nls.Messages;

import org.eclipse.jst.j2ee.componentcore.util.EARArtifactEdit;

public class AmbiguousEarFailure extends ResolutionFailure {

	private Link link;
	private EARArtifactEdit ear;

	public AmbiguousEarFailure(Link link, EARArtifactEdit ear) {
		this.link = link;
		this.ear = ear;
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.links.resolution.model.ResolutionFailure#getMessage()
	 */
	public String getMessage() {
		return Messages.AmbiguousEarLinkNotResolvableWithinEAR;
	}
	
	public Link getLink() {
		return link;
	}
	
	public EARArtifactEdit getEAR() {
		return ear;
	}

}
