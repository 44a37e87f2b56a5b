package com.ibm.etools.mft.admin.util;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Control;

/** Layout helpers for the console's pages. */
public class BAUIUtil {

	private BAUIUtil() {
	}

	/** The width in pixels of the given number of horizontal dialog units in the control's font. */
	public static int convertHorizontalDLUsToPixels(Control control, int dlus) {
		GC gc = new GC(control);
		try {
			gc.setFont(control.getFont());
			FontMetrics metrics = gc.getFontMetrics();
			return Dialog.convertHorizontalDLUsToPixels(metrics, dlus);
		} finally {
			gc.dispose();
		}
	}
}
