package com.ibm.etools.jsf.support.dialogs;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Control;

/**
 * Dialog layout helper (written for the build): the callers size labels by the pixel width of a text.
 */
public class DialogUtil {
	private DialogUtil() {
	}

	/** Width in pixels of text drawn in control's font; 0 for null or empty text. */
	public static int getTextLenInPix(Control control, String text) {
		if (control == null || text == null || text.length() == 0)
			return 0;
		GC gc = new GC(control);
		try {
			gc.setFont(control.getFont());
			return gc.textExtent(text).x;
		} finally {
			gc.dispose();
		}
	}
}
