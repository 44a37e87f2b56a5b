package com.ibm.etools.image.extensible;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.IHandleType;
import com.ibm.etools.image.ImagePlugin;
import com.ibm.etools.image.impl.AbstractHandle;
import com.ibm.etools.image.impl.ClassBasedHandleType;

/**
 * A handle over the web component of a project. Its parent is the project's handle; its children
 * are the handles of the project's members.
 */
public class WebComponentHandle extends AbstractHandle {
	public static final IHandleType TYPE_WEBCOMPONENT_HANDLE = new ClassBasedHandleType(WebComponentHandle.class);

	private final IVirtualComponent component;

	public WebComponentHandle(IVirtualComponent component) {
		this.component = component;
	}

	public IVirtualComponent getComponent() {
		return component;
	}

	public String getName() {
		return component.getName();
	}

	public IHandleType getType() {
		return TYPE_WEBCOMPONENT_HANDLE;
	}

	public IHandle getParent() {
		return ImagePlugin.getImage().getHandle(component.getProject());
	}

	public IHandle[] getChildren() {
		IProject project = component.getProject();
		if (project == null || !project.isAccessible())
			return new IHandle[0];
		return ResourceHandle.membersOf(project);
	}

	/** The handle of the project's component, or null when the project has none. */
	static IHandle forProject(IProject project) {
		if (project == null || !project.isAccessible())
			return null;
		IVirtualComponent c = ComponentCore.createComponent(project);
		if (c == null || !c.exists())
			return null;
		return ImagePlugin.getImage().getHandle(c);
	}

	public boolean equals(Object o) {
		return o instanceof WebComponentHandle && component.getProject().equals(((WebComponentHandle) o).component.getProject());
	}

	public int hashCode() {
		return component.getProject().hashCode();
	}
}
