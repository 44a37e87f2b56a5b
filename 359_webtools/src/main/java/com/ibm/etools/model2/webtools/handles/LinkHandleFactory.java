package com.ibm.etools.model2.webtools.handles;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.linkscollection.linksmodel.Link;

/**
 * Subclasses are registered through the 'linktypehandlefactory' extension point and looked up by
 * LinkType in LinkManager.
 */
public abstract class LinkHandleFactory {

	/**
	 * Creates a new Link Handle for a given link object
	 * 
	 * @param link
	 *            link to be found
	 * @param parent
	 *            handle of the parent object
	 * @param linkHandleFactory
	 *            handle manager
	 * @param linkCount
	 *            link count
	 * @return linkhandle to be returned
	 */
	public abstract LinkHandle getLink(Link link, IHandle parent, WebToolsHandleManager linkHandleFactory,
			int linkCount);
}
