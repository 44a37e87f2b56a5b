/*
 * Adapts a collected module-relative link to the resolution model's link type and passes its raw
 * link through unchanged. The wrapped link is protected so that subclasses such as
 * ResourceBundleLinkWrapper can read more data from it.
 */
package com.ibm.etools.struts.index.webtools.resolution;

import com.ibm.etools.links.resolution.model.Link;
import com.ibm.etools.struts.index.webtools.collection.ModuleRelativeLink;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class ModuleRelativeLinkWrapper extends Link implements ILinkWrapper {

	protected ModuleRelativeLink link;

	public ModuleRelativeLinkWrapper(ModuleRelativeLink link) {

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

		// Converts the collected location string to an IPath for workspace lookups.
		return new Path(link.getSourceLocation());

	}


	/**
	 * @see Link#getRawLink()
	 */
	public String getRawLink() {

		return link.getRawLink();

	}


	/**
	 * @see ILinkWrapper#getWrappedLink()
	 */
	public com.ibm.etools.linkscollection.linksmodel.Link getWrappedLink() {

		return link;

	}


}
