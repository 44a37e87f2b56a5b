/*
 * Gives the handle framework a StrutsLinkHandle for each link it is asked about, so Struts links
 * use module-aware target lookup and caching, with the parent handle and link count passed through
 * unchanged.
 */
package com.ibm.etools.struts.index.webtools;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.linkscollection.linksmodel.Link;
import com.ibm.etools.model2.webtools.handles.LinkHandle;
import com.ibm.etools.model2.webtools.handles.LinkHandleFactory;
import com.ibm.etools.model2.webtools.handles.WebToolsHandleManager;

/**
 * Factory used to create Struts Link Handles
 */
public class StrutsLinkHandleFactory extends LinkHandleFactory
{
	public LinkHandle getLink(Link link, IHandle parentHandle, WebToolsHandleManager manager,
			int linkCount) {
		return new StrutsLinkHandle (link, parentHandle, linkCount);
	}
	
}
