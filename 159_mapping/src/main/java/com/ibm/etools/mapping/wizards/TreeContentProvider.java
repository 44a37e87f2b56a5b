/*
 * Supplies tree content for a workspace viewer, choosing children by the element's kind. The
 * workspace root gives its existing projects, open projects give their factory children, and
 * navigator tree elements give their own children. Any other element falls back to its project's
 * ResourceElementFactory, then to its IWorkbenchAdapter. Parents follow the same fallback order.
 * The adapter interface classes are loaded by name on first use and cached in static fields.
 */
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

public class TreeContentProvider implements ITreeContentProvider {
	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
    

    
	/**
	 * WorkbenchAdapter
	 */
	static Class workbenchAdapterClass;
	

    

    
    /**
     * Resource
     */
    static Class resourceClass;
    
	/**
	 * Constructor for TreeContentProvider.
	 **/
	public TreeContentProvider() {
		super();
	}

	public void dispose() {
	}

	public Object[] getChildren(Object obj) {
		Object[] children = new Object[0];
		if (obj instanceof IWorkspaceRoot)
			children = getWorkspaceProjects((IWorkspaceRoot) obj);
		else if (obj instanceof IProject) {
			IProject project = (IProject) obj;
			// A closed project keeps the empty array, so it shows no children and hasChildren
			// reports false.
			if (project.isOpen()) {
				children = getProjectChildren(project);
			}
		}
		else if (obj instanceof AbstractTreeElement)
			children = ((AbstractTreeElement) obj).getChildren();
		else
			children = getResourceChildren(obj);
			
		return children;
	}

	/**
	 * Finds the tree node that stands for a resource: it gets the parent, lists the parent's
	 * children and returns the one whose adapted resource equals the element. Returns null for a
	 * null element, when there is no parent, or when no child matches.
	 */
	public Object getElement(Object element) {
		if (element == null)
			return null;
		Object parent = getParent(element);
		if (parent == null)
			return null;
		Object[] elementsAtTarget = getChildren(parent);
		for (int i = 0; i < elementsAtTarget.length; i++) {
			Object child = elementsAtTarget[i];
			if (child instanceof IAdaptable) {
				IResource childResource = (IResource) NavigatorUtils.getAdaptedResource(child);

				if (childResource != null && childResource.equals(element))
					return child;
			}
		}
		return null;
	}

	public Object[] getElements(Object obj) {
		// The top-level elements are simply the children of the viewer input.
		return getChildren(obj);
	}
	public Object getParent(Object obj) {
		if (obj instanceof AbstractTreeElement) 
			return ((AbstractTreeElement) obj).getParent();
		return getResourceParent(obj);
	}

	/**
	 * Resolves the element's project, either directly or through its IResource adapter. Returns
	 * null for elements that are not adaptable, or when no resource or project is found.
	 */
	private ResourceElementFactory getResourceFactory(Object obj) {
	
		IProject project = null;
		IResource resource = null;
		
		if (obj instanceof IResource)
			resource = (IResource) obj;
		else if (obj instanceof IAdaptable) {

			IAdaptable adaptableObject = (IAdaptable) obj;
			// On the first call the ternary loads the class and stores it in the static field;
			// later calls reuse it.
			resource = (IResource) adaptableObject.getAdapter(resourceClass != null ? resourceClass : (resourceClass = classForName("org.eclipse.core.resources.IResource")));
		}
		else
			return null;
			
		if (resource != null) {
			project = resource.getProject();
		}
				
		if (project != null)
			return ResourceElementFactory.getFactory(project);
		else
			return null;
	}

	/**
	 * The project's factory is tried first, then the workbench adapter; if neither is found the
	 * result is an empty array.
	 */
	private Object[] getResourceChildren(Object obj) {

		ResourceElementFactory factory = getResourceFactory(obj);
		if (factory != null)
			return factory.getResourceChildren(obj);
			
		IWorkbenchAdapter workbenchAdapter = getWorkbenchAdapter(obj);
		if (workbenchAdapter != null)
			return workbenchAdapter.getChildren(obj);

		return new Object[0];
	}
	/**
	 * Follows the same factory-then-adapter order as getResourceChildren, but gives null instead
	 * of an empty array.
	 */
	private Object getResourceParent(Object obj) {
		
		ResourceElementFactory mapFactory = getResourceFactory(obj);
		if (mapFactory != null)
			return mapFactory.getResourceParent(obj);
			
		IWorkbenchAdapter workbenchAdapter = getWorkbenchAdapter(obj);
		if (workbenchAdapter != null)
			return workbenchAdapter.getParent(obj);

		return null;
	}
    private IWorkbenchAdapter getWorkbenchAdapter(Object obj) {
    	if (obj instanceof IAdaptable) {
            //get the adapter from the IAdaptable, if it's there
            IAdaptable adaptable = (IAdaptable) obj;
            return (IWorkbenchAdapter) adaptable.getAdapter(workbenchAdapterClass != null ? workbenchAdapterClass : (workbenchAdapterClass = classForName("org.eclipse.ui.model.IWorkbenchAdapter")));
    	}
    	return null;
    }
    
	private Object[] getWorkspaceProjects(IWorkspaceRoot workspaceRoot) {
		IProject[] projects = workspaceRoot.getProjects();

		Vector lst = new Vector();
		for (int i = 0; i < projects.length; i++) {
			IProject project = projects[i];

			// Only projects that exist are listed; getProjects can also return handles to projects
			// that do not exist.
			if (project.exists())
				lst.add(project);

		}
		return lst.toArray();
	}
	private Object[] getProjectChildren(IProject project) {
		
		ResourceElementFactory resourceFactory = ResourceElementFactory.getFactory(project);
		if (resourceFactory == null)
			return new Object[0];
		
		return resourceFactory.getProjectChildren(project);
	}
	public boolean hasChildren(Object obj) {
		// Builds the full child list just to test whether it is empty, so the cost is the same as
		// getChildren.
		return (getChildren(obj).length > 0);
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

    static Class classForName(String className) {
        try{
            return Class.forName(className);
        }catch (ClassNotFoundException e) {
            // A missing class becomes NoClassDefFoundError, an unchecked error, so the lazy
            // lookups need no checked-exception handling.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
