package com.ibm.etools.siteedit.util;

import org.eclipse.jface.util.BidiUtils;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;

/**
 * Bidirectional text support of the site designer (written: no part holds this class; only the
 * member the built callers use).
 */
public class SiteDesignerBidiUtil {
	/** Whether right-to-left drawing may be offered: bidi support is on, or the UI runs right to left. */
	public static boolean isBidiEnabled() {
		return BidiUtils.getBidiSupport() || Window.getDefaultOrientation() == SWT.RIGHT_TO_LEFT;
	}
}
