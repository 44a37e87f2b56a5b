/*
 * Lists the open projects of a workspace input that carry the iwd.app facet, as a flat tree with
 * no children; any other input gives an empty array.
 */
package com.ibm.etools.iwd.ui.internal.common.ui;

import com.ibm.etools.iwd.ui.internal.debug.UILogger;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;

/**
 * The open projects of the workspace (the input) that hold cloud application models: those with
 * the iwd.app facet.
 */
public class IWDProjectContentProvider implements ITreeContentProvider {

	public static final String IWD_APP_FACET = "iwd.app"; //$NON-NLS-1$

	public Object[] getElements(Object input) {
		List<IProject> result = new ArrayList<IProject>();
		if (input instanceof IWorkspace) {
			for (IProject project : ((IWorkspace) input).getRoot().getProjects()) {
				try {
					// The facet is looked up only for open projects, since the && stops at a
					// closed one; the lookup can throw CoreException.
					if (project.isOpen() && FacetedProjectFramework.hasProjectFacet(project, IWD_APP_FACET)) {
						result.add(project);
					}
				} catch (CoreException e) {
					// A project whose facet lookup fails is logged and left out, while the loop
					// goes on with the remaining projects.
					UILogger.getDefault().logException(e);
				}
			}
		}
		return result.toArray();
	}

	/**
	 * Projects are leaves, so the viewer shows a flat list and never asks for children.
	 */
	public Object[] getChildren(Object element) {
		return new Object[0];
	}

	public Object getParent(Object element) {
		return null;
	}

	public boolean hasChildren(Object element) {
		return false;
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	public void dispose() {
	}
}
