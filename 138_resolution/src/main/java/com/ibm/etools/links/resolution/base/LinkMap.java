/*
 * Resolution map whose failure message starts as the broken-link text.
 */
package com.ibm.etools.links.resolution.base;

import com.ibm.etools.links.resolution.nls.Messages;

public class LinkMap extends AbstractResolutionMap {

	public LinkMap() {
		super();
		setFailureMessage(Messages.BrokenLinkFailsToResolve);
	}

}
