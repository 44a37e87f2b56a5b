package com.ibm.etools.siteedit.site.figures;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.swt.graphics.Color;

/**
 * Colours of the site designer's figures.
 */
public class SiteColorUtil {

	private SiteColorUtil() {
	}

	/** The text colour of a label: grey when the figure is shown paled, black otherwise. */
	public static Color getTextColor(boolean paled) {
		return paled ? ColorConstants.gray : ColorConstants.black;
	}
}
