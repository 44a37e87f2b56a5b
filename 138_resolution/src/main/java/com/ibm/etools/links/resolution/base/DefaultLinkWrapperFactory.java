/*
 * Picks the wrapper by the link's own class-link flag: class links get a class link wrapper, all
 * others a URI link wrapper.
 */
package com.ibm.etools.links.resolution.base;

import com.ibm.etools.links.resolution.model.Link;
import com.ibm.etools.links.resolution.model.LinkWrapperFactory;

public class DefaultLinkWrapperFactory implements LinkWrapperFactory {

	public Link createWrapper(com.ibm.etools.linkscollection.linksmodel.Link originalLink) {
		Link ret = null;
		if (originalLink.isClassLink()) {
			ret = new ClassLinkWrapper(originalLink);
		} else {
			ret = new UriLinkWrapper(originalLink);
		}
		return ret;
	}

}
