package com.ibm.etools.image.extensible;

import org.eclipse.core.resources.IProject;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.IHandleType;
import com.ibm.etools.image.extensible.core.IHandleFactory;
import com.ibm.etools.image.impl.ClassBasedHandleType;

/**
 * A handle over a workspace project. A project with a web component has the component's handle
 * as its only child; any other project has the handles of its members.
 */
public class ProjectHandle extends ResourceHandle {
	public static final IHandleType TYPE_PROJECT_HANDLE = new ClassBasedHandleType(ProjectHandle.class);

	public ProjectHandle(IProject project, IHandleFactory factory) {
		super(project, factory);
	}

	public IProject getProject() {
		return (IProject) getResource();
	}

	public IHandleType getType() {
		return TYPE_PROJECT_HANDLE;
	}

	public IHandle getParent() {
		return null;
	}

	public IHandle[] getChildren() {
		IHandle component = WebComponentHandle.forProject(getProject());
		if (component != null)
			return new IHandle[] { component };
		return super.getChildren();
	}
}
