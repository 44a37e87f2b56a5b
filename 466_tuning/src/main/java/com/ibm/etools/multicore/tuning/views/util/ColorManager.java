package com.ibm.etools.multicore.tuning.views.util;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Shares one Color per RGB value on a display and disposes them all together.
 */
public class ColorManager {

	private final Display display;
	private final Map<RGB, Color> colors = new HashMap<RGB, Color>();

	public ColorManager(Display display) {
		this.display = display;
	}

	public synchronized Color get(RGB rgb) {
		Color color = colors.get(rgb);
		if (color == null || color.isDisposed()) {
			color = new Color(display, rgb);
			colors.put(rgb, color);
		}
		return color;
	}

	/** Disposes the colors when the given control is disposed. */
	public void onDispose(Control control) {
		control.addListener(org.eclipse.swt.SWT.Dispose, new Listener() {
			public void handleEvent(Event event) {
				dispose();
			}
		});
	}

	public synchronized void dispose() {
		for (Color color : colors.values())
			color.dispose();
		colors.clear();
	}
}
