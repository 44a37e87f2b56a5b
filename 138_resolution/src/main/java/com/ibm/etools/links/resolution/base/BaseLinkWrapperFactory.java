/*
 * Wraps a links-model link by delegating to a factory chosen per concrete link class through a
 * registry, caching both found factories and classes known to have none.
 */
package com.ibm.etools.links.resolution.base;

import com.ibm.etools.links.resolution.LinkWrapperFactoryRegistry;
import com.ibm.etools.links.resolution.Logger;
import com.ibm.etools.links.resolution.model.Link;
import com.ibm.etools.links.resolution.model.LinkWrapperFactory;

import java.util.HashMap;
import java.util.HashSet;

public class BaseLinkWrapperFactory implements LinkWrapperFactory {
	
	/**
	 * Classes for which the registry had no matching link class; they are never looked up again,
	 * so the warning is logged once per class.
	 */
	private HashSet noFactoryKnown = new HashSet();
	private HashMap factories = new HashMap();
	private LinkWrapperFactoryRegistry registry = new LinkWrapperFactoryRegistry();

	public Link createWrapper(com.ibm.etools.linkscollection.linksmodel.Link link) {
		Link ret = null;
		LinkWrapperFactory factory = getFactory(link);
		if (factory != null) {
			ret = factory.createWrapper(link);
		} 
		return ret;
	}
	
	/**
	 * On a cache miss the registry maps the class to a matching link class, then to a factory,
	 * which is cached. A matching class without a factory caches nothing, so later calls ask the
	 * registry again.
	 */
	private LinkWrapperFactory getFactory(com.ibm.etools.linkscollection.linksmodel.Link link) {
		LinkWrapperFactory ret = null;
		Class c = link.getClass();
		ret = (LinkWrapperFactory)factories.get(c);
		if (ret == null && !noFactoryKnown.contains(c)) {
			Class matchingClass = registry.getMatchingLinkClassFor(c);
			if (matchingClass != null) {
				ret = registry.getLinkWrapperFactoryFor(matchingClass);
				if (ret != null) {
					factories.put(c, ret);
				}
			} else {
				noFactoryKnown.add(c);
				Logger.log(4, new StringBuffer("No factory found for link type: ").append(c.getName()).toString()); //$NON-NLS-1$
			}
		}
		return ret;
	}

}
