package com.ibm.etools.mft.navigator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.ui.model.IWorkbenchAdapter;

/**
 * Abstract class used to define the interface for the creation of resource elements to be displayed in the
 * navigator tree
 */
public abstract class AbstractElementFactory {
	public final static String copyright = "Licensed Material - Property of Example Systems 5724-E11, 5724-E26 (c)Copyright Example Systems Inc. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems Inc.";
	/**
	 * Create the child elements for the given project
	 * 
	 * @param project
	 *            the IProject instance to create the children.
	 * @return the Object[] in which the children are stored.
	 */
	abstract public Object[] getProjectChildren(IProject project);

	/**
	 * Get the child elements for a resource element in navigator tree
	 * 
	 * @param resource
	 *            the given resource element
	 * @return the array of the children.
	 */
	public Object[] getResourceChildren(Object resource) {
		// Elements that are not IAdaptable, or have no workbench adapter, yield an empty array,
		// never null, so callers can iterate the result directly.
		IWorkbenchAdapter adapter = getWorkbenchAdapter(resource);
		if (adapter != null)
			return adapter.getChildren(resource);
		return new Object[0];
	}

	/**
	 * Get the parent for a resource elements in navigator tree
	 * 
	 * @param resource
	 *            the given resource element
	 * @return the parent object.
	 */
	public Object getResourceParent(Object resource) {
		IWorkbenchAdapter adapter = getWorkbenchAdapter(resource);
		if (adapter != null)
			return adapter.getParent(resource);
		// Null here means either a root element or an element with no workbench adapter; callers
		// cannot tell the two apart.
		return null;
	}

	/**
	 * Get the IWorkbenchAdapter Object.
	 * 
	 * @param o
	 *            the adaptable object.
	 * @return the IWorkbenchAdapter instance.
	 */
	public IWorkbenchAdapter getWorkbenchAdapter(Object o) {
		// This check also covers null input, since instanceof is false for null.
		if (!(o instanceof IAdaptable))
			return null;
		IAdaptable adaptable = (IAdaptable) o;
		return (IWorkbenchAdapter) adaptable.getAdapter(IWorkbenchAdapter.class);
	}
}
