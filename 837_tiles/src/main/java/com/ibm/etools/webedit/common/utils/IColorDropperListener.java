package com.ibm.etools.webedit.common.utils;

import org.eclipse.swt.graphics.RGB;

/** Written for the build (in no part): hears the color ColorDropper picked from the screen, or that the pick was canceled. */
public interface IColorDropperListener {
	void colorDropped(RGB rgb);

	void colorDropCanceled();
}
