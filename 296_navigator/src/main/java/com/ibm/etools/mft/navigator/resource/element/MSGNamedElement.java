/*
 * Childless tree node for one named component of a message set, taking its label and icon from
 * that component. It answers property requests the same way as MSGAbstractCollection, by climbing
 * the parent chain to the nearest MSGAbstractFile and handing back that file's property source.
 */
package com.ibm.etools.mft.navigator.resource.element;

import com.ibm.etools.mft.navigator.AbstractTreeElement;
import com.ibm.etools.mft.navigator.interfaces.IRunnableOnServer;
import com.ibm.etools.mft.navigator.interfaces.msetcache.INavigatorMSGNamedComponent;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;

public class MSGNamedElement extends AbstractTreeElement implements IRunnableOnServer {

	public static final String copyright =
		"Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved." +
		" US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";	

	protected INavigatorMSGNamedComponent fNamedComponent;
	protected Object fParent;
	protected IFile fFile;
	
	public MSGNamedElement(IFile messageSetFile, INavigatorMSGNamedComponent namedComponent, Object parent) {
		fNamedComponent = namedComponent;
		fFile = messageSetFile;
		fParent = parent;
	}
				
	public ImageDescriptor getImageDescriptor() {
		return fNamedComponent.getImageDescriptor();
	}

	/**
	 * Only IPropertySource is answered. The walk ends at the first MSGAbstractFile, at a null
	 * parent, or at a parent that is not an AbstractTreeElement, and the last two cases return
	 * null.
	 */
	public Object getAdapter(Class adapter) {       
				
		if (adapter == IPropertySource.class) {
			// Refer the properties from the file above this element
			Object parent = this.getParent();
			while (parent != null) {
				if (parent instanceof MSGAbstractFile) {
					MSGAbstractFile abstractFile = (MSGAbstractFile) parent;
					return abstractFile.getAdapter(IPropertySource.class);
				}
				else if (parent instanceof AbstractTreeElement) {
					parent = ((AbstractTreeElement)parent).getParent();
				}
				else {
					parent = null;
				}
			}			
		}
		return null;
	}

	/**
	 * A named component is always a leaf, so there is never anything to expand.
	 */
	public Object[] getChildren() {
		return new Object[0];
	}
	
	public String getText() {
		return fNamedComponent.getName();
	}
	
	public Object getParent() {
		return fParent;
	}	

}
