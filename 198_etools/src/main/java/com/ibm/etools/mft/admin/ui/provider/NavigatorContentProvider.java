/*
 * Base for the navigator tree content providers. It answers getChildren, getParent and hasChildren
 * by asking each element for an INavigatorAdapter through IAdaptable, while subclasses choose the
 * root elements in getElements. Elements that cannot be adapted get null children and parents, and
 * dispose and inputChanged do nothing, so no viewer state is kept.
 */
package com.ibm.etools.mft.admin.ui.provider;

import com.ibm.etools.mft.admin.ui.INavigatorAdapter;
import com.ibm.etools.mft.admin.model.MBDANavigModel;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public abstract class NavigatorContentProvider implements ITreeContentProvider {
  
  public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";

  /**
	 * NavigatorContentProvider constructor comment.
	 */
	public NavigatorContentProvider() {
		super();
	}
	/**
	 * 
	 * @param element
	 * @return the element's INavigatorAdapter, or null if it is not adaptable
	 */
	protected final INavigatorAdapter getAdapter(Object element){
		// Only IAdaptable elements are queried, and the adapter is cast to INavigatorAdapter, so
		// whatever the element returns for that class must be of that type or null.
		if (element instanceof IAdaptable)
			return (INavigatorAdapter)((IAdaptable) element).getAdapter(INavigatorAdapter.class);
		else 
			return null;
	}
	public Object[] getChildren(Object parentElement) {
		INavigatorAdapter adapterObj = getAdapter(parentElement);
		if (adapterObj != null)
			return adapterObj.getChildren();
		else
			return null;
	}
	public Object getParent(Object element) {
		INavigatorAdapter adapterObj = getAdapter(element);
		if (adapterObj != null)
			return adapterObj.getParent();
		else
			return null;
	}
	public boolean hasChildren(Object element) {
		INavigatorAdapter adapterObj = getAdapter(element);
		// An MBDANavigModel without an adapter still reports children, so the viewer offers to
		// expand it, while any other unadaptable element reports none.
		if (adapterObj != null)
			return adapterObj.hasChildren();
		else
			if (element instanceof MBDANavigModel)
				return true;
			else
				return false;
	}
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
	 */
	public void dispose() {
	}
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
	 */
	public abstract Object[] getElements(Object inputElement);
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
