package com.ibm.etools.model2.faces.index.webtools;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.IHandleType;
import com.ibm.etools.image.impl.ClassBasedHandleType;
import com.ibm.etools.linkscollection.linksmodel.Link;
import com.ibm.etools.model2.webtools.handles.LinkHandle;

/**
 * A handle for a link in a page that is a faces output link.
 */
public class LinkToFacesOutputHandle extends LinkHandle {

	/**
	 * The type defined once for all faces output links
	 */
	public static final IHandleType TYPE_LINK_HANDLE = new ClassBasedHandleType(LinkToFacesOutputHandle.class);

	public LinkToFacesOutputHandle(Link link, IHandle parent, int linkCount) {
		super(link, parent, linkCount);
	}

	/**
	 * @return TYPE_LINK_HANDLE
	 */
	public IHandleType getType() {
		return TYPE_LINK_HANDLE;
	}
}
