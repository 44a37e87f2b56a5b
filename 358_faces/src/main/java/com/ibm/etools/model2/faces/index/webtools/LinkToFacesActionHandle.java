package com.ibm.etools.model2.faces.index.webtools;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.IHandleType;
import com.ibm.etools.image.impl.ClassBasedHandleType;
import com.ibm.etools.linkscollection.linksmodel.Link;
import com.ibm.etools.model2.webtools.handles.LinkHandle;

/**
 * A handle for a link in a page that invokes a faces action (an action method binding).
 */
public class LinkToFacesActionHandle extends LinkHandle {

	/**
	 * The type defined once for all links to faces actions
	 */
	public static final IHandleType TYPE_LINK_HANDLE = new ClassBasedHandleType(LinkToFacesActionHandle.class);

	public LinkToFacesActionHandle(Link link, IHandle parent, int linkCount) {
		super(link, parent, linkCount);
	}

	/**
	 * @return TYPE_LINK_HANDLE
	 */
	public IHandleType getType() {
		return TYPE_LINK_HANDLE;
	}
}
