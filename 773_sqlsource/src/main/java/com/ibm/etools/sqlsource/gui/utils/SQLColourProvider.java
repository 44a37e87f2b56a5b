package com.ibm.etools.sqlsource.gui.utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * The colours of SQL source: the default colours of each kind of text, and the colour objects
 * made for them (one per RGB, kept until dispose()).
 */
public class SQLColourProvider {

	public static final RGB DEFAULT = new RGB(0, 0, 0);
	public static final RGB KEYWORD = new RGB(127, 0, 85);
	public static final RGB STRING = new RGB(42, 0, 255);
	public static final RGB ENTITY = new RGB(0, 0, 192);
	public static final RGB COMMENT = new RGB(63, 127, 95);

	private final Map<RGB, Color> fColors = new HashMap<RGB, Color>();

	public Color getColor(RGB rgb) {
		Color color = fColors.get(rgb);
		if (color == null) {
			color = new Color(Display.getCurrent(), rgb);
			fColors.put(rgb, color);
		}
		return color;
	}

	public void dispose() {
		for (Iterator<Color> i = fColors.values().iterator(); i.hasNext();)
			i.next().dispose();
		fColors.clear();
	}
}
