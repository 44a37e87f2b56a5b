/*
 * Adapts a collected href reference link to the resolution model's link type, so resolvers can
 * read its component, location and raw text from the wrapped link. The raw text differs from the
 * collected one: the context root is stripped from it first.
 */
package com.ibm.etools.struts.index.webtools.resolution;

import com.ibm.etools.links.resolution.model.Link;
import com.ibm.etools.struts.index.webtools.Util;
import com.ibm.etools.struts.index.webtools.collection.HrefReferenceLink;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class HrefReferenceLinkWrapper extends Link implements ILinkWrapper {

	private HrefReferenceLink link;


	public HrefReferenceLinkWrapper(HrefReferenceLink link) {

		this.link = link;

	}


	/**
	 * @see Link#getSourceComponent()
	 */
	public IVirtualComponent getSourceComponent() {

		return link.getContainerComponent();

	}


	/**
	 * @see Link#getSourceLocation()
	 */
	public IPath getSourceLocation() {

		return new Path(link.getSourceLocation());

	}


	/**
	 * @see Link#getRawLink()
	 */
	public String getRawLink() {

		// The context root is stripped using the wrapped link's container component, the same one
		// getSourceComponent returns.
		return Util.stripContextRoot(link.getRawLink(), getSourceComponent());

	}


	/**
	 * @see ILinkWrapper#getWrappedLink()
	 */
	public com.ibm.etools.linkscollection.linksmodel.Link getWrappedLink() {

		return link;

	}


}
