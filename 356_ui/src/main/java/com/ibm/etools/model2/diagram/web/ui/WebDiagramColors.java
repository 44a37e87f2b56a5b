package com.ibm.etools.model2.diagram.web.ui;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.swt.graphics.RGB;

/**
 * Default colours of the web diagram's nodes (in no part; written with the members the appearance
 * page reads, in the style of 352_ui's FacesDiagramColors).
 */
public class WebDiagramColors {

	public static final RGB webPageSolid = new RGB(255, 255, 206);
	public static final RGB webPageLine = ColorConstants.buttonDarker.getRGB();
	public static final RGB webAppSolid = new RGB(214, 231, 255);
	public static final RGB welcomeSolid = new RGB(236, 246, 223);
	public static final RGB welcomeLine = ColorConstants.buttonDarker.getRGB();
}
