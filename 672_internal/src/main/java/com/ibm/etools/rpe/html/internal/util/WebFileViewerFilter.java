/*
 * Filters a JFace viewer so that only workspace resources belonging to one project, or to one
 * virtual component, stay visible. select delegates to isValid, which the constructors configure
 * by setting exactly one of the two fields.
 */
package com.ibm.etools.rpe.html.internal.util;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class WebFileViewerFilter extends ViewerFilter {

	/**
	 * When this is set, it takes precedence over component in isValid.
	 */
	private IProject myProject;

	private IVirtualComponent component;

	/**
	 * Constructor for WebFileViewerFilter.
	 */
	public WebFileViewerFilter(IProject project) {
		super();
		myProject = project;
	}

	public WebFileViewerFilter(IVirtualComponent component) {
		super();
		this.component = component;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ViewerFilter#select(org.eclipse.jface.viewers.Viewer,
	 *      java.lang.Object, java.lang.Object)
	 */
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		return isValid(element);
	}

	/**
	 * Objects that are not resources are rejected, and so is every element when neither field is
	 * set. Component membership compares the component that WebComponent.getComponent creates for
	 * the resource's project.
	 */
	public boolean isValid(Object element) {
		if (element instanceof IResource) {
			IResource res = (IResource) element;
			if (myProject != null)
				return myProject.equals(res.getProject());
			else if (component != null)
				return component.equals(WebComponent.getComponent(res));

		}
		return false;
	}

}
