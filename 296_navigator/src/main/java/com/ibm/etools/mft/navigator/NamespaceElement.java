package com.ibm.etools.mft.navigator;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * The lazy tree element of a virtual folder
 *  
 */
abstract public class NamespaceElement extends AbstractTreeElement {
	public final static String copyright = "Licensed Material - Property of Example Systems 5724-E11, 5724-E26 (c)Copyright Example Systems Inc. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems Inc.";

	public ImageDescriptor getImageDescriptor() {
		// A new descriptor is looked up on every call; it is null if the icon URL cannot be built.
		ImageDescriptor fImageDescriptor = NavigatorPlugin.getInstance().getImageDescriptor("full/obj16/namespace.gif");

		return fImageDescriptor;
	}

	abstract public Object[] getChildren();

	abstract public Object getParent();

	abstract public IFolder getAdaptedResource();

	/**
	 * isLeaf
	 * 
	 * Namespaces cant be leafs if they have a child in them of type of namespace
	 */
	public boolean isLeaf() {
		// Get the namespace folder
		IFolder namespaceFolder = getAdaptedResource();

		// With no folder, the node is treated as expandable rather than a leaf.
		if (namespaceFolder == null) {
			return false;
		}

		try {
			IResource members[] = namespaceFolder.members();
			// Only a leaf if has no sub namespace - rest should show up as regular tree stuff
			for (int i = 0; i < members.length; i++) {
				// Any subfolder counts as a sub namespace; plain files never stop the node from
				// being a leaf.
				if (members[i].getType() == IResource.FOLDER) {
					return false;
				}
			}
			return true;
		} catch (CoreException e) {
			//this shouldnt happen and an exception wouldnt be fatal so ignore
		}
		// Reached only when members() fails; the node is then shown as a leaf.
		return true;
	}
}
