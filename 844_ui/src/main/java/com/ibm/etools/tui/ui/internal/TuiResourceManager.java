package com.ibm.etools.tui.ui.internal;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/** Shares the colours and fonts the TUI editors draw with (made once per value, on the display). */
public class TuiResourceManager {

	private static TuiResourceManager instance;

	private final Map colors = new HashMap();
	private final Map fonts = new HashMap();

	public static synchronized TuiResourceManager getInstance() {
		if (instance == null)
			instance = new TuiResourceManager();
		return instance;
	}

	/** The shared manager, asked for from a control of that display (the UI's, where its resources are made). */
	public static TuiResourceManager getInstance(Display display) {
		return getInstance();
	}

	public synchronized Color getColor(RGB rgb) {
		Color c = (Color) colors.get(rgb);
		if (c == null || c.isDisposed()) {
			c = new Color(Display.getDefault(), rgb);
			colors.put(rgb, c);
		}
		return c;
	}

	/** The colour of a TUI colour (a model colour such as TuiColor.COLOR_GREEN). */
	public Color getColor(com.ibm.etools.tui.models.IRGBProvider color) {
		return getColor(color.getRGB());
	}

	public synchronized Font getFont(String name, int size, int style) {
		FontData data = new FontData(name, size, style);
		Font f = (Font) fonts.get(data);
		if (f == null || f.isDisposed()) {
			f = new Font(Display.getDefault(), data);
			fonts.put(data, f);
		}
		return f;
	}
}
