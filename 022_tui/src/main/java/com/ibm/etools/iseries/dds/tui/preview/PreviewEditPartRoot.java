package com.ibm.etools.iseries.dds.tui.preview;

import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;

/**
 * Root edit part of the screen preview.
 */
public class PreviewEditPartRoot extends ScalableFreeformRootEditPart {
	
	public static final String copyright =
			"(c) Copyright Sample Vendor 2005, 2009."; //$NON-NLS-1$

}
