/*
 * Supplies a two-level tree for a CMM EJB jar extension. The extension's children are its method
 * policies, and each policy's children are its method elements. Any other element, method elements
 * included, yields null children, which hasChildren treats as a leaf. Root elements come from the
 * same lookup, so the viewer input must be an extension or a policy to show anything.
 */
package com.ibm.etools.websphere.ems.extensions;

import com.ibm.websphere.models.extensions.cmmejbext.CMMEJBJarExtension;
import com.ibm.websphere.models.extensions.cmmejbext.CMMEJBMethodPolicy;

import java.util.Vector;

import org.eclipse.jdt.core.ElementChangedEvent;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.views.properties.IPropertySource;

public class CmmExtContentProvider  implements IMenuListener, 
											   IStructuredContentProvider,	
											   ITreeContentProvider {
												   
	private static final String copyright = "(c) Copyright IBM Corporation 2002.";

	public CmmExtContentProvider() {
		super();
		
	}

	/**
	 * @see IContentProvider#dispose()
	 */
	public void dispose() {
		
	}

	public void elementChanged(ElementChangedEvent event) {
		
	}

	/**
	 * @see ITreeContentProvider#getChildren(Object)
	 */
	public Object[] getChildren(Object parentElement) {
		Object[] children  		= null;
		Vector   methodPolicies = new Vector();

		if (parentElement instanceof CMMEJBJarExtension) {
			CMMEJBJarExtension extension = (CMMEJBJarExtension)parentElement;			
			children = extension.getCmmEJBMethodPolicies().toArray();
		}

		if (parentElement instanceof CMMEJBMethodPolicy) {
			CMMEJBMethodPolicy policy = (CMMEJBMethodPolicy) parentElement;
			children = policy.getMethodElements().toArray();			
		}

		// The result is null for any other element type, and an empty list gives an empty array.
		return children;
	}

	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}
	
	/**
	 * @see ITreeContentProvider#getParent(Object)
	 */
	public Object getParent(Object element) {
		// No parent links are kept, so the viewer cannot walk upward from an element.
		return null;
	}

	public IPropertySource getPropertySource(Object object) {
		return null;
	}

	public boolean hasChildren(Object object) {
		// Null and empty arrays both count as having no children.
		if (getChildren(object) == null) return false;
		
		return (getChildren(object).length > 0);
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		
	}

	public boolean isDeleted(Object object) {
		return false;
	}

	public void menuAboutToShow(MenuManager menu) {
		
	}

	public void menuAboutToShow(IMenuManager menu) {

	}

}
