package com.ibm.etools.iseries.dds.tui.adapters;

import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A way for a DesignerAdapter object to identify itself as 
 * being movable or resizable within another DesignerAdapter
 * object.
 */
public interface IDesignerAdapterPositionable
{
    public static final String copyright =
        "(c) Copyright Example Vendor 2005, 2009."; //$NON-NLS-1$
	
	/**
	 * Perform a physical definition-level relocation and resize
	 * of the adapter where:
	 * 
	 * @param rectangeForOrigin Number of rows and columns from the top
	 * of the form to which the adapter is moving. The number is always
	 * zero or greater and the top of the form is represented by zero to M 
	 * where M is the maximum number of lines on the form. 
	 * 
	 * @param rectangleForSize Number of rows and columns from top left to 
	 * bottom right of the form to which the adapter is to be resized. 
	 * The number is always zero or greater and the top of the form is 
	 * represented by zero to M where M is the maximum number of lines on the form. 
	 */
	void moveAndResize(Rectangle rectangeForOrigin, Rectangle rectangleForSize);
}
