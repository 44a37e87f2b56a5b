/*
 * Converts dialog units to pixels from a control's font metrics, read through a temporary GC.
 */
package com.ibm.etools.mft.runtime.core.util;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Control;

/**
 * Converts dialog units to pixels for a control, using the metrics of the control's font.
 */
public class MBServerUIUtil {

	private static FontMetrics fontMetrics(Control control) {
		// The GC is disposed in the finally block even if reading the metrics fails, since each GC
		// holds a native resource.
		GC gc = new GC(control);
		try {
			gc.setFont(control.getFont());
			return gc.getFontMetrics();
		} finally {
			gc.dispose();
		}
	}

	public static int convertVerticalDLUsToPixels(Control control, int dlus) {
		// A vertical dialog unit is an eighth of the font height; a horizontal one is a quarter of
		// the average character width.
		return Dialog.convertVerticalDLUsToPixels(fontMetrics(control), dlus);
	}

	public static int convertHorizontalDLUsToPixels(Control control, int dlus) {
		return Dialog.convertHorizontalDLUsToPixels(fontMetrics(control), dlus);
	}
}
