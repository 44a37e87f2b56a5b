package com.ibm.etools.rpe.internal.smarthighlight;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

import com.ibm.etools.rpe.internal.ui.RichPageEditor;

/**
 * Written (in no part): drawing helpers of the Smart Highlight contributors (their color swatch icon and
 * the light tint of their color).
 */
public class SmartHighlightUtil {

	private static final int ICON_SIZE = 16;

	/**
	 * Creates a 16x16 swatch of the color with a dark frame; the caller owns (and disposes) the image.
	 */
	public static Image computeIcon(RGB rgb) {
		Display display = Display.getDefault();
		Image image = new Image(display, ICON_SIZE, ICON_SIZE);
		GC gc = new GC(image);
		Color fill = new Color(display, rgb);
		try {
			gc.setBackground(fill);
			gc.fillRectangle(0, 0, ICON_SIZE, ICON_SIZE);
			gc.setForeground(display.getSystemColor(org.eclipse.swt.SWT.COLOR_DARK_GRAY));
			gc.drawRectangle(0, 0, ICON_SIZE - 1, ICON_SIZE - 1);
		} finally {
			gc.dispose();
			fill.dispose();
		}
		return image;
	}

	/**
	 * Creates a lighter tint of the color (half way to white); the caller owns (and disposes) it.
	 */
	public static Color computeLightColor(Color color) {
		RGB rgb = color.getRGB();
		return new Color(color.getDevice(), tint(rgb.red), tint(rgb.green), tint(rgb.blue));
	}

	private static int tint(int value) {
		return value + (255 - value) / 2;
	}

	/**
	 * Recomputes the smart highlight matches of every open rich page editor and repaints its design pane (after
	 * a smart highlight setting, such as a contributor's color, changed). Editors not yet restored are left
	 * alone; they compute their matches when they open.
	 */
	public static void refreshSmartHighlightInAllEditors() {
		IWorkbenchWindow[] windows = PlatformUI.getWorkbench().getWorkbenchWindows();
		for (int i = 0; i < windows.length; i++) {
			IWorkbenchPage[] pages = windows[i].getPages();
			for (int j = 0; j < pages.length; j++) {
				IEditorReference[] references = pages[j].getEditorReferences();
				for (int k = 0; k < references.length; k++) {
					IEditorPart editor = references[k].getEditor(false);
					if (editor instanceof RichPageEditor) {
						SmartHighlightManager.getInstance().refreshCacheNodes((RichPageEditor) editor);
						((RichPageEditor) editor).repaintDesignPane();
					}
				}
			}
		}
	}
}
