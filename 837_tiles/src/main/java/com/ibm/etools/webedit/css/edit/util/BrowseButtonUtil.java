package com.ibm.etools.webedit.css.edit.util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * Face of the CSS dialogs' browse buttons: the "..." text in the button's font followed by a small
 * down arrow, telling that the button opens a menu of browse choices. The caller disposes the image.
 */
public class BrowseButtonUtil {

	private static final String TEXT = "..."; //$NON-NLS-1$
	private static final int ARROW = 5;

	public static Image createBrowseButtonImage(Display display, Font font) {
		GC gc = new GC(display);
		gc.setFont(font);
		Point ext = gc.textExtent(TEXT);
		gc.dispose();
		int w = ext.x + 3 + ARROW * 2 - 1, h = Math.max(ext.y, ARROW);
		RGB fg = display.getSystemColor(SWT.COLOR_WIDGET_FOREGROUND).getRGB();
		RGB bg = new RGB(fg.red ^ 0xff, fg.green ^ 0xff, fg.blue ^ 0xff);
		ImageData data = new ImageData(w, h, 1, new PaletteData(new RGB[] {bg, fg}));
		data.transparentPixel = 0;
		Image image = new Image(display, data);
		gc = new GC(image);
		gc.setFont(font);
		gc.setForeground(display.getSystemColor(SWT.COLOR_WIDGET_FOREGROUND));
		gc.setBackground(display.getSystemColor(SWT.COLOR_WIDGET_FOREGROUND));
		gc.drawText(TEXT, 0, 0, true);
		int x = ext.x + 3, y = (h - ARROW) / 2 + 1;
		gc.fillPolygon(new int[] {x, y, x + ARROW * 2 - 2, y, x + ARROW - 1, y + ARROW - 1});
		gc.dispose();
		return image;
	}
}
