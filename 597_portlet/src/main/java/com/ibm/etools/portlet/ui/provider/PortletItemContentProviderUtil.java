package com.ibm.etools.portlet.ui.provider;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.jdt.core.IElementChangedListener;

public class PortletItemContentProviderUtil {

	/**
	 * Asks the content provider of the selected model to return the children
	 * of the model. Also sets the java element listener and the resource
	 * change listener to the model.
	 * 
	 * @param parentElement the model of which the children are returned
	 * @param jListener the java element change listener
	 * @param rListener the resource change listener
	 * @return the children of the model
	 */
	public static Object[] getChildren(Object parentElement, IElementChangedListener jListener, IResourceChangeListener rListener) {
		// Stays null when no provider answers, letting the caller tell "no provider" from an empty
		// array.
		Object[] children = (Object[]) null;
		List providers = PortletItemContentProviderRegistryReader.getInstance().getProviders();
		Iterator iter = providers.iterator();
		while (iter.hasNext()) {
			PortletItemContentProvider p = (PortletItemContentProvider)iter.next();
			// Every provider tried gets the listeners, even ones that then return null.
			p.addStateChangeListener(parentElement, jListener, rListener);
			Object[] objects = p.getChildren(parentElement);
			// The first provider with a non-null answer wins, so registration order decides
			// between providers.
			if (objects != null) {
				children = objects;
				break;
			}
		}
		return children;
	}

	/**
	 * Asks the content provider of the selected model to return the parent of the model.
	 * Also sets the java element listener and the resource
	 * change listener to the model.
	 * 
	 * @param element the model of which the parent is returned
	 * @param jListener the java element change listener
	 * @param rListener the resource change listener
	 * @return the parent of the model
	 */
	public static Object getParent(Object element, IElementChangedListener jListener, IResourceChangeListener rListener) {
		Object parent = null;
		List providers = PortletItemContentProviderRegistryReader.getInstance().getProviders();
		Iterator iter = providers.iterator();
		while (iter.hasNext()) {
			PortletItemContentProvider p = (PortletItemContentProvider)iter.next();
			p.addStateChangeListener(element, jListener, rListener);
			// Same first-non-null rule as getChildren; null means no provider knows the parent.
			Object object = p.getParent(element);
			if (object != null) {
				parent = object;
				break;
			}
		}
		return parent;
	}
	
	/**
	 * Asks the first registered content provider whether or not the model has a child.
	 * Also sets the java element listener and the resource
	 * change listener to the model.
	 * 
	 * @param element the model of which has child is returned
	 * @param jListener the java element change listener
	 * @param rListener the resource change listener
	 * @return whether the model has children
	 */
	public static boolean hasChildren(Object element, IElementChangedListener jListener, IResourceChangeListener rListener) {
		boolean retVal = false;
		List providers = PortletItemContentProviderRegistryReader.getInstance().getProviders();
		Iterator iter = providers.iterator();
		// Only the first registered provider is asked, unlike getChildren and getParent; with no
		// providers the answer is false.
		if (iter.hasNext()) {
			PortletItemContentProvider p = (PortletItemContentProvider)iter.next();
			p.addStateChangeListener(element, jListener, rListener);
			retVal = p.hasChildren(element);
		}
		return retVal;
	}
}
