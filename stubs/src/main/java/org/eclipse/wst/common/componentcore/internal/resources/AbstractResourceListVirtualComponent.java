// Stand-in for org.eclipse.wst.common.componentcore.internal.resources.AbstractResourceListVirtualComponent of
// Eclipse Web Tools 3.x (org.eclipse.wst.common.modulecore), which no registry serves: Maven Central has 2.0 only.
// A virtual component made of a list of containers and loose resources of a project; it is named by its
// first id segment and the referencing component's project.
package org.eclipse.wst.common.componentcore.internal.resources;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public abstract class AbstractResourceListVirtualComponent extends VirtualComponent {

	protected IVirtualComponent referencingComponent;

	public AbstractResourceListVirtualComponent(IProject p, IVirtualComponent referencingComponent) {
		super(p, new Path("/")); //$NON-NLS-1$
		this.referencingComponent = referencingComponent;
	}

	public String getName() {
		return getFirstIdSegment() + getProject().getName();
	}

	public boolean exists() {
		return true;
	}

	public boolean isBinary() {
		return false;
	}

	protected abstract String getFirstIdSegment();

	protected abstract IContainer[] getUnderlyingContainers();

	protected abstract IResource[] getLooseResources();
}
