/*
 * Builds a resolution wrapper for a collected href reference link and returns null for any other
 * link, null included.
 */
package com.ibm.etools.struts.index.webtools.resolution;

import com.ibm.etools.links.resolution.model.Link;
import com.ibm.etools.links.resolution.model.LinkWrapperFactory;
import com.ibm.etools.struts.index.webtools.collection.HrefReferenceLink;

public class HrefReferenceLinkWrapperFactory implements LinkWrapperFactory {

	/**
	 * @see LinkWrapperFactory#createWrapper(Link)
	 */
	public com.ibm.etools.links.resolution.model.Link createWrapper(com.ibm.etools.linkscollection.linksmodel.Link link) {

		if (link instanceof HrefReferenceLink) {
			return new HrefReferenceLinkWrapper((HrefReferenceLink) link);
		}

		// Null means the link type is not handled here.
		return null;

	}


}
