package com.ibm.etools.tui.models;

import org.eclipse.swt.graphics.RGB;

/** Something that has a colour the designer can paint. */
public interface IRGBProvider {
	RGB getRGB();
}
