package com.ibm.etools.xve.renderer.internal.util;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.graphics.FontData;

/**
 * Chooses the font faces the visual page editor renders with when the page names none: the
 * workbench text font for fixed-pitch text, the workbench default font otherwise.
 */
public class FontSelector {
	private static final FontSelector instance = new FontSelector();

	public static FontSelector getInstance() {
		return instance;
	}

	/**
	 * The default face name for fixed-pitch or proportional text, or null when the workbench has
	 * no font for it. The language and the size (points) do not change the choice.
	 */
	public String getDefaultFace(boolean fixed, String language, int size) {
		FontData[] data = JFaceResources.getFontRegistry().getFontData(fixed ? JFaceResources.TEXT_FONT : JFaceResources.DEFAULT_FONT);
		if (data == null || data.length == 0)
			return null;
		return data[0].getName();
	}
}
