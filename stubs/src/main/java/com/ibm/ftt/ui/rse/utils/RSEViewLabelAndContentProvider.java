/*
 * Stand-in for the maker's RSE selection utilities (com.ibm.ftt.ui.rse.utils), which no registry serves:
 * added for the MFS editor (179_ui). Only the members the project calls are present. No z/OS host is
 * reachable, so the selection tree holds the workspace's projects and folders (local locations) only.
 */
package com.ibm.ftt.ui.rse.utils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.rse.internal.ui.view.SystemView;
import org.eclipse.rse.internal.ui.view.SystemViewLabelAndContentProvider;

/** The tree of locations: open projects and their folders, with their files when asked. */
public class RSEViewLabelAndContentProvider extends SystemViewLabelAndContentProvider {
	private final boolean showFiles;
	private SystemView viewer;

	public RSEViewLabelAndContentProvider(boolean showFiles) {
		this.showFiles = showFiles;
	}

	public void setViewer(SystemView viewer) {
		this.viewer = viewer;
	}

	public SystemView getViewer() {
		return viewer;
	}

	public Object[] getChildren(Object parent) {
		List<Object> children = new ArrayList<Object>();
		try {
			if (parent instanceof IWorkspaceRoot) {
				for (IProject p : ((IWorkspaceRoot) parent).getProjects())
					if (p.isOpen())
						children.add(p);
			} else if (parent instanceof IContainer && ((IContainer) parent).isAccessible()) {
				for (IResource r : ((IContainer) parent).members())
					if (r instanceof IContainer || (showFiles && r instanceof IFile))
						children.add(r);
			} else {
				return super.getChildren(parent);
			}
		} catch (CoreException e) {
			// an unreadable folder shows nothing
		}
		return children.toArray();
	}

	public Object getParent(Object element) {
		return element instanceof IResource ? ((IResource) element).getParent() : null;
	}

	public String getText(Object element) {
		return element instanceof IResource ? ((IResource) element).getName() : super.getText(element);
	}
}
