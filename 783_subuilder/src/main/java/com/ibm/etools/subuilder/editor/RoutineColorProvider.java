/*
 * Caches one SWT Color per RGB, made on first request and kept until dispose frees them all.
 */
package com.ibm.etools.subuilder.editor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/** Colors of the routine source editor; each RGB is made once and freed by dispose(). */
public class RoutineColorProvider {
	public static final RGB KEYWORD = new RGB(127, 0, 85);
	public static final RGB STRING = new RGB(42, 0, 255);
	public static final RGB COMMENT = new RGB(63, 127, 95);
	public static final RGB NUMBER = new RGB(0, 0, 192);
	public static final RGB DEFAULT = new RGB(0, 0, 0);

	private final Map colors = new HashMap();

	public Color getColor(RGB rgb) {
		Color color = (Color) colors.get(rgb);
		if (color == null) {
			// Display.getCurrent gives the calling thread's display, so colours must be asked for
			// on the UI thread.
			color = new Color(Display.getCurrent(), rgb);
			colors.put(rgb, color);
		}
		return color;
	}

	public void dispose() {
		for (Iterator i = colors.values().iterator(); i.hasNext();)
			((Color) i.next()).dispose();
		// Emptied so a later getColor makes new colours instead of returning freed ones.
		colors.clear();
	}
}
