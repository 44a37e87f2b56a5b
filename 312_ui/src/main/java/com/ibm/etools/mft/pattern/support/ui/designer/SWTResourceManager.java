/*
 * Gives out the current display's system colors, and fonts made on first request for a name, size
 * and style and kept for later calls.
 */
package com.ibm.etools.mft.pattern.support.ui.designer;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Display;

/**
 * Fonts made once per name, size and style and shared, and the display's system colors.
 */
public final class SWTResourceManager {

	private static final Map<String, Font> FONTS = new HashMap<String, Font>();

	private SWTResourceManager() {
	}

	/**
	 * Display.getCurrent() is null off the UI thread, so these methods have to be called on it.
	 */
	public static Color getColor(int systemColorID) {
		return Display.getCurrent().getSystemColor(systemColorID);
	}

	public static synchronized Font getFont(String name, int size, int style) {
		// For example, Arial at size 10 with SWT.BOLD (1) gives the key Arial|10|1.
		String key = name + '|' + size + '|' + style;
		Font font = FONTS.get(key);
		if (font == null) {
			font = new Font(Display.getCurrent(), new FontData(name, size, style));
			FONTS.put(key, font);
		}
		return font;
	}
}
