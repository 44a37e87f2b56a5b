// Stand-in for the maker's pre-Eclipse Draw2d (com.ibm.etools.draw2d): text measuring helpers on one
// shared GC (drawn on a 1x1 image of the current display); a text's width is measured with the font given.
package com.ibm.etools.draw2d;

import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

public class FigureUtilities {
	private static GC gc;

	protected static GC getGC() {
		if (gc == null || gc.isDisposed())
			gc = new GC(new Image(Display.getDefault(), 1, 1));
		return gc;
	}

	public static int getTextWidth(String s, Font f) {
		GC g = getGC();
		g.setFont(f);
		return g.textExtent(s).x;
	}

	/** The size the text takes in the font. */
	public static com.ibm.etools.draw2d.geometry.Dimension getTextExtents(String s, Font f) {
		GC g = getGC();
		g.setFont(f);
		org.eclipse.swt.graphics.Point p = g.textExtent(s);
		return new com.ibm.etools.draw2d.geometry.Dimension(p.x, p.y);
	}
}
