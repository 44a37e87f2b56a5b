package com.ibm.etools.model2.diagram.struts.ui;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.swt.graphics.RGB;

/**
 * Default colours for Struts action mapping and global nodes in the diagram.
 */
public class StrutsDiagramColors {

	public static final RGB strutsActionSolid = new RGB(255, 234, 191);
	public static final RGB strutsActionLine = ColorConstants.buttonDarker.getRGB();
	public static final RGB strutsGlobalSolid = new RGB(221, 236, 255);
	public static final RGB strutsGlobalLine = ColorConstants.buttonDarker.getRGB();
}
