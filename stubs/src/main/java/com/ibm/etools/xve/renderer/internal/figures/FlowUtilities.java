// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), its text measuring utilities
package com.ibm.etools.xve.renderer.internal.figures;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontMetrics;
/** Text measuring for the layouts. */
public class FlowUtilities {
	public static FontMetrics getFontMetrics(Font font) {
		return font == null ? null : FigureUtilities.getFontMetrics(font);
	}
	public static int getStringWidth(String s, Font font) {
		return s == null || font == null ? 0 : FigureUtilities.getTextWidth(s, font);
	}
}
