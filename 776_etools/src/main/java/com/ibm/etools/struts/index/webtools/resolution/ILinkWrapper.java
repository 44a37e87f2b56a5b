/*
 * Exposes a wrapper's raw link text and the collected link it wraps.
 */
package com.ibm.etools.struts.index.webtools.resolution;

import com.ibm.etools.linkscollection.linksmodel.Link;

public interface ILinkWrapper {

	public String getRawLink();
	public Link getWrappedLink();
}
