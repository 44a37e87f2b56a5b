/*
 * Default colours for faces action shapes: a fixed fill RGB and the draw2d darker-button colour as
 * the line colour.
 */
package com.ibm.etools.model2.diagram.faces.ui;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.swt.graphics.RGB;

public class FacesDiagramColors {

    public  static  final RGB facesActionSolid =  new RGB(251, 216, 148);
    public  static  final RGB facesActionLine = ColorConstants.buttonDarker.getRGB();
}
