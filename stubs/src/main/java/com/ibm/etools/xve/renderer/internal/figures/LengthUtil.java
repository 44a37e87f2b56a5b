// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), its length conversion utilities
package com.ibm.etools.xve.renderer.internal.figures;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.swt.graphics.Font;
import com.ibm.etools.xve.renderer.style.CSSFont;
import com.ibm.etools.xve.renderer.style.Length;
/** Converts lengths to pixels for the layouts. */
public class LengthUtil {
	/** The pixels of the length; the base when there is no length. */
	public static int getLengthByPixel(int property, int direction, int base, Length length, CSSFont font) {
		return length == null ? base : (int) length.getValue();
	}
	/** Pixels to en (average character widths) of the font. */
	public static int convPixelToEn(int pixel, CSSFont font) {
		Font f = font != null ? font.getSwtFont() : null;
		if (f == null) return pixel;
		int en = FigureUtilities.getFontMetrics(f).getAverageCharWidth();
		return en > 0 ? pixel / en : pixel;
	}
}
