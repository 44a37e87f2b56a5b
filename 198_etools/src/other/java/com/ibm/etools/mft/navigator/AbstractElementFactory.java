/*
 * Helps a content provider find tree children and parents. The two resource lookups ask
 * getWorkbenchAdapter for the element's IWorkbenchAdapter and delegate to it, while project
 * children are left to subclasses. The adapter interface class is loaded by name once and cached
 * in a static field that every factory shares.
 */
package com.ibm.etools.mft.navigator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.ui.model.IWorkbenchAdapter;

/**
 * Helper Factory Class used by content provider
 */
public abstract class AbstractElementFactory
{

	
public final static String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
		/**
		 * Stays null until the first getWorkbenchAdapter call on an adaptable element, then holds
		 * the loaded interface class for all later calls.
		 */
		static Class workbenchAdapterClass;
		
	public AbstractElementFactory()
	{
		super();
	}

	public abstract Object[] getProjectChildren(
		IProject container);

	public Object[] getResourceChildren(Object element)
	{
		IWorkbenchAdapter adapter = getWorkbenchAdapter(element);
		if (adapter != null)
			return adapter.getChildren(element);
		// Elements that are not adaptable, or that have no adapter, give an empty array rather
		// than null.
		return new Object[0];
	}

	public Object getResourceParent(Object element)
	{
		IWorkbenchAdapter adapter = getWorkbenchAdapter(element);
		if (adapter != null)
			return adapter.getParent(element);
		return null;
	}

	public IWorkbenchAdapter getWorkbenchAdapter(Object element)
	{
		// Elements that are not IAdaptable cannot have an adapter, so null is returned before any
		// class loading.
		if (!(element instanceof IAdaptable))
		{
			return null;
		}
		IAdaptable adaptable = (IAdaptable)element;
		Class wAdapterClass = workbenchAdapterClass;
		if (wAdapterClass == null)
			try
			{
				String className = "org.eclipse.ui.model.IWorkbenchAdapter";
				wAdapterClass = workbenchAdapterClass = Class.forName(className);
			} catch (ClassNotFoundException e)
			{
				// A missing interface class surfaces as an Error, not a checked exception.
				throw new NoClassDefFoundError(e.getMessage());
			}
			// Reached for every adaptable element, whether or not the class was just loaded, and
			// the element itself may still answer null.
			return (IWorkbenchAdapter)adaptable.getAdapter(wAdapterClass);
	}

}
