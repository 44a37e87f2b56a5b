/*
 * Adapts a links-model link to a URI link; the server-root-relative path is rebuilt from the raw
 * link text each time it is asked for.
 */
package com.ibm.etools.links.resolution.base;

import com.ibm.etools.linkscollection.linksmodel.Link;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class UriLinkWrapper extends UriLink {

	protected Link link;
	
	public UriLinkWrapper(Link link) {
		super();
		this.link = link;
		init();
	}
	
	/**
	 * Runs makeDocRootRelative on the wrapped link during construction, so every later raw-link
	 * read sees the link after that call.
	 */
	private void init() {
		link.makeDocRootRelative();
	}
	
	public IPath getServerRootRelativePath() {
		return new Path(link.getRawLink());
	}
	
	public boolean isExternal() {
		return link.isExternal();
	}

	public IProject getSourceProject() {
		return link.getContainerProject();
	}

	public IPath getSourceLocation() {
		return new Path(link.getSourceLocation());
	}

	public IVirtualComponent getSourceComponent() {
		return link.getContainerComponent();
	}

}
