/*
 * Styles an element with display type 26 whose only border is an extra border picked from the
 * ViewOption. The border type chosen in doUpdateExtraBorder is returned for every border style
 * property.
 */
package com.ibm.etools.webedit.render.style;

import com.ibm.etools.webedit.render.Length;

import org.eclipse.swt.graphics.Color;

public class HTMLStyleLABEL extends HTMLStyleImpl {

	protected int getBorderStyleFromElement(int prop) {
		return extraBorderType;
	}

	protected int getDisplayTypeFromElement() {
		return 26;
	}

	/**
	 * Returns 2 when the border type or color changes and 1 when its width changes. With no
	 * ViewOption, type falls back to 12345678 and color and width to null.
	 */
	protected final int doUpdateExtraBorder(boolean primary) {
		int flag = 0;

		int type = 12345678;
		Color color = null;
		Length len = null;
		do {
			ViewOption option = getViewOption();
			if (option == null) {
				break;
			}
			// type
			switch (getPositionType()) {
				// Position types 2 and 3 can only get border type 2. Every other position type
				// tries option 4 first (type 8) and then option 7 (type 5).
				case 2 :
				case 3 :
					if (option.isExtraBorder(2)) {
						type = 2;
						color = ColorPool.getInstance().getDefaultColor(4);
						len = defaultExtraBorderWidth;
					}
					break;
				default :
					if (option.isExtraBorder(4)) {
						type = 8;
						color = getExtraBorderColor();
						len = defaultExtraBorderWidth;
					}
					else if (option.isExtraBorder(7)) {
						type = 5;
						color = ColorPool.getInstance().getDefaultColor(3);
						len = defaultExtraBorderWidth;
					}
					break;
			}
		} while (false);

		if (extraBorderType != type) {
			extraBorderType = type;
			flag |= 2;
		}
		
		if (!isSameColor(this.extraBorderColor, color)) {
			flag |= 2;					
		}
		
		// The old color goes back to ColorPool on every call, even when the new color is the same,
		// and only then is it replaced.
		ColorPool.getInstance().releaseColor(this.extraBorderColor);
		this.extraBorderColor = color;
		
		if (!isSameLength(extraBorderWidth, len)) {
			extraBorderWidth = len;
			flag |= 1;
		}
		return flag;
	}
}
