/*
 * Adapts a collected Struts config model link to the resolution model's link type. Component,
 * location and raw link all come straight from the wrapped link, with no context root stripping.
 */
package com.ibm.etools.struts.index.webtools.resolution;

import com.ibm.etools.links.resolution.model.Link;
import com.ibm.etools.struts.index.webtools.collection.StrutsConfigModelLink;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class StrutsConfigModelLinkWrapper extends Link implements ILinkWrapper {

	private StrutsConfigModelLink link;


	public StrutsConfigModelLinkWrapper(StrutsConfigModelLink link) {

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

		// Converts the collected location string to an IPath.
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
