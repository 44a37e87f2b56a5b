package com.ibm.etools.mapping.wizards;

import com.ibm.etools.mft.navigator.AbstractTreeElement;
import com.ibm.etools.mft.navigator.resource.factory.ResourceElementFactory;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.model.IWorkbenchAdapter;

/**
 * Tree content for workspace, project and navigator elements; closed projects and unknown elements
 * yield an empty array, never null.
 */
public class TreeContentProvider implements ITreeContentProvider {

	public static final String copyright = com.ibm.etools.mapping.plugin.CopyrightNotice.COPYRIGHT;


	//--------------------------------------------------------------------------------
	// Methods:
	//--------------------------------------------------------------------------------
	/**
	 *  Get the children elements for the given parent element.
	 *
	 *  @param Object - the parent element
	 *  @return Object[] - array of child elements.
	 */
	public Object[] getChildren(Object parent) {

		Object[] children = new Object[0];

		if (parent instanceof IWorkspaceRoot) {
			children = getWorkspaceProjects((IWorkspaceRoot) parent);
		} else if (parent instanceof IProject) {
			IProject project = (IProject) parent;
			// A closed project shows no children, so it also reports hasChildren false.
			if (project.isOpen()) {
				children = getProjectChildren(project);
			}
		} else if (parent instanceof AbstractTreeElement) {
			AbstractTreeElement element = (AbstractTreeElement) parent;
			children = element.getChildren();
		} else {
			children = getResourceChildren(parent);
		}

		return children;
	}

	/**
	 *  Get the parent element for the given element, either from the tree element
	 *  itself or from its resource parent.
	 *
	 *  @param element the element whose parent is to be found
	 *  @return Object the parent of <code>element</code>
	 */
	public Object getParent(Object element) {
		if (element instanceof AbstractTreeElement) {
			return ((AbstractTreeElement) element).getParent();
		}
		return getResourceParent(element);
	}

	/**
	 * Finds the tree node that stands for a resource by listing its parent's children and
	 * comparing each adapted resource; returns null when element or its parent is null, or when
	 * there is no match.
	 */
	public Object getElement(Object element) {
		if (element == null) {
			return null;
		}

		Object parent = getParent(element);

		if (parent == null) {
			return null;
		}

		Object[] children = getChildren(parent);

		for (int i = 0; i < children.length; i++) {
			Object child = children[i];
			if (child instanceof IAdaptable) {
				IAdaptable adaptable = (IAdaptable) child;
				IResource resource = NavigatorUtils.getAdaptedResource(adaptable);

				if (resource != null && resource.equals(element)) {
					return child;
				}
			}
		}

		return null;
	}

	public Object[] getElements(Object parent) {
		return getChildren(parent);
	}

	/**
	 *  Check if the given element has children or not.
	 *
	 *  @param Object elemenet
	 *  @return boolean true if the element has children, false otherwise.
	 */

	public boolean hasChildren(Object element) {
		// Computes the full child list only to test whether it is empty, so the cost is the same
		// as getChildren.
		return getChildren(element).length > 0;
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	public void dispose() {
	}

	/**
	 *  Returns a resource element factory for the element specified.
	 *  @param element the element for which a factory is required; can be an <code>IResource</code>,
	 *                  or any element which adapts to <code>IResource</code>.
	 *
	 *  @return ResourceElementFactory the resource factory for the specified element
	 */
	private ResourceElementFactory getResourceFactory(Object element) {
		ResourceElementFactory factory = null;
		IResource resource = null;

		IResource localResource = null;
		// Elements that are neither resources nor adaptable have no factory; an adaptable without
		// an IResource adapter also ends up with none.
		if (element instanceof IResource) {
			localResource = (IResource) element;
		} else if (element instanceof IAdaptable) {
			localResource =
				(IResource) ((IAdaptable) element).getAdapter(IResource.class);
		} else {
			return null;
		}
		resource = localResource;

		IProject project = null;
		if (resource != null) {
			project = resource.getProject();
		}

		if (project != null) {
			// The factory is chosen per project, so elements in different projects can be built
			// differently.
			factory = ResourceElementFactory.getFactory(project);
		}

		return factory;

	}

	/**
	 *  Get children resources of the given resource element.
	 *  @param IResource resource
	 *  @return Object[] an array containing the children of the resource.
	 */
	private Object[] getResourceChildren(Object element) {
		ResourceElementFactory factory = getResourceFactory(element);

		// Without a project factory, the element's workbench adapter is used instead; if it has
		// neither, the result is empty.
		if (factory != null) {
			return factory.getResourceChildren(element);
		} else {
			IWorkbenchAdapter workbenchAdapter = getWorkbenchAdapter(element);

			if (workbenchAdapter != null)
				return workbenchAdapter.getChildren(element);

		}
		return new Object[0];
	}

	/**
	 *  Get the resource parent of the given resource element.
	 *
	 *  @param IResource resource
	 *  @return Object the parent resource of the given resource
	 */
	private Object getResourceParent(Object element) {
		// Falls back the same way as getResourceChildren; null means no parent could be found.
		ResourceElementFactory factory = getResourceFactory(element);
		if (factory != null) {
			return factory.getResourceParent(element);
		} else {
			IWorkbenchAdapter workbenchAdapter = getWorkbenchAdapter(element);
			if (workbenchAdapter != null)
				return workbenchAdapter.getParent(element);
		}
		return null;
	}

	private IWorkbenchAdapter getWorkbenchAdapter(Object element) {
		IWorkbenchAdapter ret = null;

		if (element instanceof IAdaptable) {
			ret = (IWorkbenchAdapter) ((IAdaptable) element).getAdapter(IWorkbenchAdapter.class);
		}

		return ret;
	}

	/**
	 *  Get the workspace projects from the IWorkspaceRoot parent.
	 *
	 *  @param IWorkspaceRoot parent
	 *  @return Object[] array containing a list of IProject
	 */
	private Object[] getWorkspaceProjects(IWorkspaceRoot workspaceRoot) {
		IProject[] projects = workspaceRoot.getProjects();
		Vector returnProjects = new Vector();
		for (int i = 0; i < projects.length; i++) {
			IProject project = projects[i];
			// Projects that no longer exist are left out; closed projects that still exist stay in
			// the list.
			if (project.exists()) {
				returnProjects.add(project);
			}
		}

		return returnProjects.toArray();
	}

	/**
	 *  Get the children of the given project from its resource element factory.
	 *
	 *  @param IProject the parent
	 *  @return Object[] array containing the project's children
	 */
	private Object[] getProjectChildren(IProject project) {
		ResourceElementFactory factory = ResourceElementFactory.getFactory(project);
		if (factory == null) {
			return new Object[0];
		}

		return factory.getProjectChildren(project);
	}
}
