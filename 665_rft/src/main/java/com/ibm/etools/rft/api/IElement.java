package com.ibm.etools.rft.api;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Superclass for all elements 
 */
public interface IElement {
	/**
	 * Base type for every element, giving a name and an icon.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$
	
	/**
	 * Returns the image descriptor of a representative icon for this entity.
	 */
	public ImageDescriptor getImageDescriptor();

	
	/**
	 * Returns the name of this element.
	 */
	public String getName();
}
