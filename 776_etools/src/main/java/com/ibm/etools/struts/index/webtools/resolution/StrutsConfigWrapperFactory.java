/*
 * Builds a resolution wrapper for Struts config model links only; any other link, or null, gives
 * null.
 */
package com.ibm.etools.struts.index.webtools.resolution;

import com.ibm.etools.links.resolution.model.Link;
import com.ibm.etools.links.resolution.model.LinkWrapperFactory;
import com.ibm.etools.struts.index.webtools.collection.StrutsConfigModelLink;

public class StrutsConfigWrapperFactory implements LinkWrapperFactory {

	/**
	 * @see LinkWrapperFactory#createWrapper(Link)
	 */
	public Link createWrapper(com.ibm.etools.linkscollection.linksmodel.Link link) {

		if (link instanceof StrutsConfigModelLink) {
			return new StrutsConfigModelLinkWrapper((StrutsConfigModelLink) link);
		}

		// Null means this factory does not handle the link.
		return null;

	}
}
