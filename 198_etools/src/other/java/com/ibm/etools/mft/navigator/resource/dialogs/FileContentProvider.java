/*
 * Treats files as leaves. It adapts each element to IResource and returns an empty array when the
 * adapter is an IFile, and it delegates every other element, including ones that do not adapt, to
 * the inherited provider.
 */
package com.ibm.etools.mft.navigator.resource.dialogs;

import com.ibm.etools.mft.navigator.resource.viewer.ResourceTreeContentProvider;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;

public class FileContentProvider extends ResourceTreeContentProvider {
    public static final String copyright = 
"Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 "
+ "(c)Copyright Example Vendor 2002, 2007 - All Rights Reserved. US Government Users "
+ "Restricted Rights - Use,duplication or disclosure restricted by GSA "
+ "ADP Schedule Contract with Example Vendor.";

	// Files have no children
	public Object[] getChildren(Object parent) {
		if (parent instanceof IAdaptable) {
			// getAdapter may return null; the instanceof test then fails and the element falls
			// through to the superclass.
			IResource adaptable = (IResource)((IAdaptable)parent).getAdapter(IResource.class);
			if (adaptable instanceof IFile) {
				return new Object[0];
			}
		}
		
		return super.getChildren(parent);
	}
}
