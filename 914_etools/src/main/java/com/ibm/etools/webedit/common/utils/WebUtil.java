/*
 * Resolves a resource's project to a virtual component and maps that component's root folder to a
 * workspace container. getDocumentRootContainer chains getWorkspaceRelativeDocRootPath into
 * getContainer, so a null component, a missing root folder or a null path each yield null.
 */
package com.ibm.etools.webedit.common.utils;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;

public class WebUtil {

	static IContainer getContainer(IPath path) {
		if (path == null) {
			return null;
		}

		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		// The segment count picks the container kind: zero segments gives the workspace root, one
		// segment such as "/proj" gives that project, and two or more such as "/proj/WebContent"
		// give a folder handle.
		switch (path.segmentCount()) {
			case 0 :
				return root;
			case 1 :
				return root.getProject(path.segment(0));
			default :
				return root.getFolder(path);
		}
	}
	static IVirtualComponent findComponent(IResource resource) {
		return (resource == null) ? null : getCachedComponent(resource.getProject());
	}

	private static IVirtualComponent getCachedComponent(IProject project) {
		// Asks ComponentCore for a component on every call; nothing is stored in this class.
		return ComponentCore.createComponent(project);
	}

	private static IPath getWorkspaceRelativeDocRootPath(IVirtualComponent component) {
		if (component != null) {
			IVirtualFolder folder = component.getRootFolder();
			if(folder != null)
				return folder.getWorkspaceRelativePath();
		}
		return null;
	}
	
	static IContainer getDocumentRootContainer(IVirtualComponent component) {
		return getContainer(getWorkspaceRelativeDocRootPath(component));
	}
}
