package com.ibm.etools.fcb.figure;

import java.util.Vector;

import org.eclipse.draw2d.Figure;

/**
 * Interface to provide FCB tooltips, like IToolTipSource, with "enhanced
 * capabilities"
 * 
 */
public interface IFCBTooltipSource {

	public static final String copyright =
		"Licensed Material - Property of Sample Vendor " //$NON-NLS-1$
			+ "5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Sample Vendor 2002, 2007 - " //$NON-NLS-1$
			+ "All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - " //$NON-NLS-1$
			+ "Use,duplication or disclosure restricted " //$NON-NLS-1$
			+ "by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	/**
	 * Returns the text for the tooltip. The styleRanges will be put into this
	 * list in the same format used by the StyledText SWT widget, so that they
	 * can be displayed.
	 */
	public String getTooltipText(Vector styleRanges);

	public Figure getTooltipAnchor();

}
