package com.ibm.etools.systems.view;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * What the Remote Systems view asks of the adapter of each element it shows: its name, the
 * name of its type and its image.
 */
public interface ISystemViewElementAdapter
{
	/** The element's name. */
	public String getName(Object element);

	/** The translated name of the element's type, as shown to the user. */
	public String getType(Object element);

	/** The element's image; isOpen asks for the image of an expanded element. */
	public ImageDescriptor getImageDescriptor(Object element, boolean isOpen);
}
