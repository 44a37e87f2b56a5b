package com.ibm.etools.webedit.util;

import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Selects only IResources in the given project or, when no project is set, the given component.
 */
public class WebFileViewerFilter extends ViewerFilter {
	private IProject myProject;
	private IVirtualComponent component;

	/**
	 * only select the resources that are in given project
	 */
	public WebFileViewerFilter(IProject project) {
		myProject = project;
	}
	
	/**
	 * only select the resources that are in given component
	 */
	public WebFileViewerFilter(IVirtualComponent component) {
		this.component = component;
	}

	/*
	 * @see ViewerFilter#select
	 */
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		return isValid(element);
	}
	
	/**
	 * check if the element is a resource in the given project or component
	 */
	public boolean isValid(Object element) {
		// Non-resources are rejected, and a filter built with a null project or component selects
		// nothing.
		if (element instanceof IResource) {
			IResource res = (IResource) element;
			if (myProject != null) {
				return myProject.equals(res.getProject());
			} else if (component != null) {
				return component.equals(WebComponent.getComponent(res));
			}
			return false;
		}
		return false;
	}
}
