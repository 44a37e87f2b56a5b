package com.ibm.etools.fcb.figure;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A FCBNonChildDecorationLocator assigns bounds for a decoration that does not
 * belong to the node box.
 * 
 */
public class FCBNonChildDecorationLocator {

	public static final String copyright =
		"Licensed Material - Property of Sample Vendor " //$NON-NLS-1$
			+ "5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Sample Vendor 2002, 2007 - " //$NON-NLS-1$
			+ "All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - " //$NON-NLS-1$
			+ "Use,duplication or disclosure restricted " //$NON-NLS-1$
			+ "by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	private static final int GAP_WIDTH = 2;

	private IFigure reference;

	/**
	 * Constructor
	 */
	public FCBNonChildDecorationLocator(IFigure reference) {
		this.reference = reference;
	}

	/**
	 * Changes the bounds of the indicated decoration to the given position.
	 */
	public void relocate(IFigure decoration, int position) {
		Dimension size = decoration.getPreferredSize();
		Rectangle bounds = reference.getBounds().getCopy();
		switch (position) {
			case 0 :
			case 1 :
				// centered above the reference
				bounds.x += (bounds.width - size.width) / 2;
				bounds.y -= size.height + GAP_WIDTH;
				break;
			case 2 :
			case 3 :
				// centered left of the reference
				bounds.x -= size.width + GAP_WIDTH;
				bounds.y += (bounds.height - size.height) / 2;
				break;
			default :
				// Not Implemented
		}
		bounds.setSize(size);
		decoration.setBounds(bounds);
	}

}
