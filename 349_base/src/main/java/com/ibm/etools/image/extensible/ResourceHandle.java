package com.ibm.etools.image.extensible;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.IHandleType;
import com.ibm.etools.image.ImagePlugin;
import com.ibm.etools.image.extensible.core.IHandleFactory;
import com.ibm.etools.image.impl.AbstractHandle;
import com.ibm.etools.image.impl.ClassBasedHandleType;

/**
 * A handle over a workspace resource. Its parent is the handle of the resource's container
 * (for a top-level resource of a project with a web component, the component's handle); its
 * children are the handles of the container's members.
 */
public abstract class ResourceHandle extends AbstractHandle {
	public static final IHandleType TYPE_RESOURCE_HANDLE = new ClassBasedHandleType(ResourceHandle.class);

	private final IResource resource;
	private final IHandleFactory factory;

	protected ResourceHandle(IResource resource, IHandleFactory factory) {
		this.resource = resource;
		this.factory = factory;
	}

	public IResource getResource() {
		return resource;
	}

	public IHandleFactory getFactory() {
		return factory;
	}

	public String getName() {
		return resource.getName();
	}

	public IHandleType getType() {
		return TYPE_RESOURCE_HANDLE;
	}

	public IHandle getParent() {
		IContainer container = resource.getParent();
		if (container == null || container.getType() == IResource.ROOT)
			return null;
		if (container.getType() == IResource.PROJECT) {
			IHandle component = WebComponentHandle.forProject(container.getProject());
			if (component != null)
				return component;
		}
		return ImagePlugin.getImage().getHandle(container);
	}

	public IHandle[] getChildren() {
		if (!(resource instanceof IContainer) || !resource.isAccessible())
			return new IHandle[0];
		return membersOf((IContainer) resource);
	}

	static IHandle[] membersOf(IContainer container) {
		List ret = new ArrayList();
		try {
			IResource[] members = container.members();
			for (int i = 0; i < members.length; i++) {
				IHandle h = ImagePlugin.getImage().getHandle(members[i]);
				if (h != null)
					ret.add(h);
			}
		} catch (CoreException e) {
			// an inaccessible container has no children
		}
		return (IHandle[]) ret.toArray(new IHandle[ret.size()]);
	}

	public boolean equals(Object o) {
		return o != null && o.getClass() == getClass() && resource.equals(((ResourceHandle) o).resource);
	}

	public int hashCode() {
		return resource.hashCode();
	}
}
