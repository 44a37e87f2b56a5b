/*
 * Measures a string's pixel width with the font currently set on the shared GC from
 * FigureUtilities.getGC, rather than with any figure's own font.
 */
package com.ibm.etools.siteedit.style.figures;

import com.ibm.etools.draw2d.FigureUtilities;

import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;

public class PropFigureUtilities extends FigureUtilities 
{

public int getTextWidth(String parm)
{
	int i=0;
	GC gc = FigureUtilities.getGC();
	Font font = gc.getFont();
	return FigureUtilities.getTextWidth(parm, font);
}


}
