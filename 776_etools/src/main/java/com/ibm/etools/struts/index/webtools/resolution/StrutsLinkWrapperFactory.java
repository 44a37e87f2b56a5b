/*
 * Picks the resolution wrapper for a collected Struts link by testing its type in a fixed order,
 * and returns null for an unhandled type or null.
 */
package com.ibm.etools.struts.index.webtools.resolution;

import com.ibm.etools.links.resolution.model.Link;
import com.ibm.etools.links.resolution.model.LinkWrapperFactory;
import com.ibm.etools.struts.index.webtools.collection.ActionInputLink;
import com.ibm.etools.struts.index.webtools.collection.ActionMappingLink;
import com.ibm.etools.struts.index.webtools.collection.FormBeanLink;
import com.ibm.etools.struts.index.webtools.collection.ForwardLink;
import com.ibm.etools.struts.index.webtools.collection.ModuleRelativeLink;
import com.ibm.etools.struts.index.webtools.collection.ResourceBundleLink;

public class StrutsLinkWrapperFactory implements LinkWrapperFactory {

	/**
	 * @see LinkWrapperFactory#createWrapper(Link)
	 */
	public com.ibm.etools.links.resolution.model.Link createWrapper(com.ibm.etools.linkscollection.linksmodel.Link link) {

		if (link instanceof ActionInputLink) {
			return new ActionInputLinkWrapper((ActionInputLink) link);
		} else if (link instanceof ActionMappingLink) {
			return new ActionMappingLinkWrapper((ActionMappingLink) link);
		} else if (link instanceof FormBeanLink) {
			return new FormBeanLinkWrapper((FormBeanLink) link);
		} else if (link instanceof ForwardLink) {
			return new ForwardLinkWrapper((ForwardLink) link);
		} else if (link instanceof ResourceBundleLink) {
			// ResourceBundleLink is passed to a constructor typed ModuleRelativeLink, so it is a
			// ModuleRelativeLink. Its test must therefore stay before the ModuleRelativeLink test.
			// Otherwise it would get the plain wrapper, and ResourceBundleLinkResolver's cast
			// would fail.
			return new ResourceBundleLinkWrapper((ResourceBundleLink) link);
		} else if (link instanceof ModuleRelativeLink) {
			return new ModuleRelativeLinkWrapper((ModuleRelativeLink) link);
		}

		return null;

	}


}
