/*
 * Handle factory that wraps each Link in a LinkToForwardHandle; the manager is passed to the
 * constructor, which drops it.
 */
package com.ibm.etools.struts.index.webtools;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.linkscollection.linksmodel.Link;
import com.ibm.etools.model2.webtools.handles.LinkHandle;
import com.ibm.etools.model2.webtools.handles.LinkHandleFactory;
import com.ibm.etools.model2.webtools.handles.WebToolsHandleManager;

public class LinkToForwardHandleFactory extends LinkHandleFactory {
	public LinkToForwardHandleFactory() {
		super();
	}

	/**
	 * Creates a new handle on every call; nothing is cached here.
	 */
	public LinkHandle getLink(Link link, IHandle parentHandle, WebToolsHandleManager manager, int linkCount) {
		return new LinkToForwardHandle(link, parentHandle, manager, linkCount);
	}
}
