/*
 * Base for tree nodes that stand for a namespace folder. It shows the shared namespace icon and
 * decides leaf status from the backing folder, which subclasses supply through getAdaptedResource
 * along with the children and parent.
 */
package com.ibm.etools.mft.navigator;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Base class that represents the namespace element in tree node
 */
public abstract class NamespaceElement extends AbstractTreeElement
{
	
public final static String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	public NamespaceElement()
	{
		super();
	}

	public ImageDescriptor getImageDescriptor()

	{
		return NavigatorPlugin.getInstance().getImageDescriptor("full/obj16/" + "namespace" + ".gif");
	}

	public abstract Object[] getChildren();

	public abstract Object getParent();

	abstract public IFolder getAdaptedResource();
	public boolean isLeaf()
	{
		IFolder namespace = getAdaptedResource();
		// A node with no backing folder is not treated as a leaf.
		if (namespace == null) return false;
		
		try
		{
			IResource[] children = namespace.members();
			for (int i = 0; i < children.length; i++)
			{
				// Only subfolders, which are nested namespaces, make a node non-leaf, so a folder
				// holding just files stays a leaf.
				if (children[i].getType() == IResource.FOLDER)
					return false;
			}
			return true;
		} catch (CoreException e)
		{
			// If the folder's members cannot be read, for example because it no longer exists, the
			// node is reported as a leaf.
			return true;
		}
	}
}
