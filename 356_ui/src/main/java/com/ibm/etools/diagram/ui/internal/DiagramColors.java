package com.ibm.etools.diagram.ui.internal;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.swt.graphics.RGB;

/**
 * Default colours of the diagram framework (in no part): only the one the connector pages use.
 */
public class DiagramColors {

	/** Line colour of a realized connection (one whose link exists in the resource). */
	public static final RGB wireRealized = ColorConstants.darkGray.getRGB();
}
