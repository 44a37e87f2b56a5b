/*
 * Base for navigator tree nodes: subclasses supply the image, children, parent and label. Two
 * nodes count as equal when their labels and their parents are equal, whatever their concrete
 * class.
 */
package com.ibm.etools.mft.navigator;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.resource.ImageDescriptor;

public abstract class AbstractTreeElement implements IAdaptable
{
	
public final static String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
		/**
		 * Offers no adapters, so every request returns null.
		 */
		public Object getAdapter(Class arg0)
	{
		return null;
	}
	 abstract public ImageDescriptor getImageDescriptor();
	 abstract public Object[] getChildren();
	 abstract public Object getParent();	
	 abstract public String getText();
	 

	
	public boolean equals(Object obj) 
	{
		if ( obj == null ) 
		return false;
		if ( !(obj instanceof AbstractTreeElement )) 
		return false;

		
		// Example: two nodes both labelled "X" under the same parent are equal even when they are
		// instances of different subclasses.
		if ( getText().equals(((AbstractTreeElement)obj).getText()) && 
		     getParent().equals(((AbstractTreeElement)obj).getParent()))
		{
		 	return true;
		}
		else
	        return false;
	}
	
	
	
	
}
