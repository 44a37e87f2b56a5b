/*
 * Leaf node for one named component inside a file, keeping the file and parent it was built with.
 * The label and icon come straight from the component. getAdapter answers only property-source
 * requests, and it hands those to the nearest file node above it in the tree.
 */
package com.ibm.etools.mft.navigator.resource.element;

import com.ibm.etools.mft.navigator.AbstractTreeElement;
import com.ibm.etools.mft.navigator.interfaces.IRunnableOnServer;
import com.ibm.etools.mft.navigator.interfaces.msetcache.INavigatorMSGNamedComponent;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;

public class MSGNamedElement extends AbstractTreeElement implements IRunnableOnServer {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; 
	/**
	 * Must be non-null, because getText and getImageDescriptor dereference it without a check.
	 */
	protected INavigatorMSGNamedComponent fNamedComponent;
	protected IFile fFile;
	protected Object fParent;
	
	/**
	 * @param file
	 * @param namedComponent
	 * @param parent
	 */
	public MSGNamedElement(IFile file, INavigatorMSGNamedComponent namedComponent, Object parent) {
		this.fNamedComponent = namedComponent;
		this.fFile = file;
		this.fParent = parent;
	}

	public ImageDescriptor getImageDescriptor() {
		return fNamedComponent.getImageDescriptor();
	}

	/**
	 * Property sources are taken from the nearest enclosing file element.
	 */
	public Object getAdapter(Class adapter) {
		if (adapter == IPropertySource.class) {
			Object parent = getParent();
			// Follows parent links until it reaches a file node. A null parent, or one that is not
			// an AbstractTreeElement, ends the walk, and the method then returns null.
			while (parent != null) {
				if (parent instanceof MSGAbstractFile) {
					return ((MSGAbstractFile)parent).getAdapter(IPropertySource.class);
				}
				if (parent instanceof AbstractTreeElement) {
					parent = ((AbstractTreeElement)parent).getParent();
				} else {
					parent = null;
				}
			}
		}
		return null;
	}

	public Object[] getChildren() {
		// Named components have no children, so an empty array is returned on every call.
		return new Object[0];
	}

	public String getText() {
		return fNamedComponent.getName();
	}

	public Object getParent() {
		return fParent;
	}
}
