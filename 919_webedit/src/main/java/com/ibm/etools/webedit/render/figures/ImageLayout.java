/*
 * Supplies the extra width an image object needs for its altText. When the style sets no width
 * (length 31), getExpandWidth measures text 110 in pixels with the locale or Latin-1 font;
 * otherwise it returns 0.
 */
package com.ibm.etools.webedit.render.figures;

import com.ibm.etools.webedit.render.Length;
import com.ibm.etools.webedit.render.Style;

import org.eclipse.swt.graphics.Font;

class ImageLayout extends CssObjectLayout {


	/**
	 * 継承されたメソッド
	 */
	protected final int getExpandWidth() {
	
		// Stays 0 when the figure, style, altText or font is missing, or when a CSS width is set.
		int expandedPixelWidth = 0;
		
		if (flowFigure != null) {
			Style style = flowFigure.getStyle();
			if (style != null) {
				Length sWidth = style.getLength(31);
				if (sWidth == null) {
					String altText = style.getText(110);
					if (altText != null) {

						Font font;
						try {
							font = (FlowUtilities.hasNonLatin1(altText) ? style.getDefaultCSSFont().getLocaleFont() : style.getDefaultCSSFont().getLatin1Font());
						}
						catch (ClassCastException e) {
							font = null;
						}

						if (font != null) {
							expandedPixelWidth = FlowUtilities.getStringWidth(altText,font);
						}
					}
				}
			}
		}
		
		return expandedPixelWidth;
	}
}
