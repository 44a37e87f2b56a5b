// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), its shared color pool
package com.ibm.etools.xve.renderer.internal.style;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;
/**
 * Shares SWT colors by RGB with reference counts: every create or default call must be matched by
 * a release; a color is disposed when its last user releases it.
 */
public class ColorPool {
	private static ColorPool instance;
	private final Map colors = new HashMap();
	private final Map counts = new HashMap();

	public static synchronized ColorPool getInstance() {
		if (instance == null) instance = new ColorPool();
		return instance;
	}

	public synchronized Color createColor(int r, int g, int b) {
		RGB rgb = new RGB(r, g, b);
		Color c = (Color) colors.get(rgb);
		if (c == null || c.isDisposed()) {
			c = new Color(Display.getDefault(), rgb);
			colors.put(rgb, c);
			counts.put(rgb, Integer.valueOf(0));
		}
		counts.put(rgb, Integer.valueOf(((Integer) counts.get(rgb)).intValue() + 1));
		return c;
	}

	public synchronized void releaseColor(Color c) {
		if (c == null || c.isDisposed()) return;
		RGB rgb = c.getRGB();
		Integer n = (Integer) counts.get(rgb);
		if (n == null || colors.get(rgb) != c) return;
		if (n.intValue() <= 1) {
			counts.remove(rgb);
			colors.remove(rgb);
			c.dispose();
		} else {
			counts.put(rgb, Integer.valueOf(n.intValue() - 1));
		}
	}

	/** A pooled copy of a system color: 0 the list foreground, 1 the list background; null for others. */
	public Color getDefaultColor(int kind) {
		int id;
		if (kind == 0) id = SWT.COLOR_LIST_FOREGROUND;
		else if (kind == 1) id = SWT.COLOR_LIST_BACKGROUND;
		else return null;
		RGB rgb = Display.getDefault().getSystemColor(id).getRGB();
		return createColor(rgb.red, rgb.green, rgb.blue);
	}

	/** Drops disposed entries. */
	public synchronized void refresh() {
		for (Iterator it = colors.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			if (((Color) e.getValue()).isDisposed()) {
				counts.remove(e.getKey());
				it.remove();
			}
		}
	}

	/** Disposes every pooled color. */
	public synchronized void dispose() {
		for (Iterator it = colors.values().iterator(); it.hasNext();) {
			Color c = (Color) it.next();
			if (!c.isDisposed()) c.dispose();
		}
		colors.clear();
		counts.clear();
	}
}
