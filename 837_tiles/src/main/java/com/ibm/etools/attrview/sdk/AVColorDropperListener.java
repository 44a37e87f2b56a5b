package com.ibm.etools.attrview.sdk;

import org.eclipse.swt.graphics.RGB;

/** Attributes view framework: hears the color the user picked from the screen with the dropper. */
public interface AVColorDropperListener {
	void colorDropped(RGB rgb);
	void colorDropCanceled();
}
