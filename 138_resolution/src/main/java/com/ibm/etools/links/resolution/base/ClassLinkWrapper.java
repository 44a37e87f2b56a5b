/*
 * Adapts a links-model link to a class link: the raw link text is taken as the fully qualified
 * class name, and the source project, location and component come from the wrapped link.
 */
package com.ibm.etools.links.resolution.base;

import com.ibm.etools.linkscollection.linksmodel.Link;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class ClassLinkWrapper extends ClassLink {
	
	private Link link;
	
	public ClassLinkWrapper(Link link) {
		this.link = link;
	}

	public String getFullyQualifiedClassName() {
		return link.getRawLink();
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
