/*
 * Style for the layout root element. doUpdateAttr reads the table-like attributes bgcolor,
 * borderColor, width, height, cellspacing, cellpadding, border and align from the DOM element,
 * caches them, and returns change bits: 1 for size, border or alignment changes, 2 for colour
 * changes and 0x10 for spacing or padding changes. The renderer's per-property queries are then
 * answered from these cached values. Colours come from the shared ColorPool and are released when
 * replaced and in dispose. When no border attribute is set, border queries use the extra border
 * values that doUpdateExtraBorder takes from the view options.
 */
package com.ibm.etools.siteedit.layout.style;

import com.ibm.etools.webedit.render.Length;
import com.ibm.etools.webedit.render.style.ColorPool;
import com.ibm.etools.webedit.render.style.HTMLStyleImpl;
import com.ibm.etools.webedit.render.style.ViewOption;

import org.eclipse.swt.graphics.Color;
import org.w3c.dom.Element;

public class LayoutStyleLAYOUT extends HTMLStyleImpl {
	private Color fBGColor = null;
	private Color borderColor = null;
	private Length fWidth = null;
	private Length fHeight = null;
	private Length fCellSpacing = null;
	private Length fCellPadding = null;
	private Length fBorderWidth = null;
	// 12345678 marks an unset value
	private int fAlign = 12345678;
	/**
	 * Only align="center" sets this, to 3; left and right go to fAlign instead.
	 */
	private int fOwnAlign = 12345678;
	/**
	 * Keeps the default border colour last returned by getColorFromElement, so it can be released
	 * on the next call or in dispose.
	 */
	private Color systemBorder = null;
	private Color bodyColor = null;

	/**
	 * Fallbacks: 2 units of spacing when cellspacing is absent and 1 of padding when cellpadding
	 * is absent; the margins answer margin queries 23 to 26.
	 */
	private static final Length cellspacing = new Length(2.0F, 0);
	private static final Length defaultPosX = new Length(0.0F, 1);
	private static final Length defaultPosY = new Length(0.0F, 1);
	private static final Length default_padding_width = new Length(1.0F, 0);
	private static final Length vmargin = new Length(14.0F, 0);
	private static final Length hmargin = new Length(8.0F, 0);

	/**
	 * Returns each pooled colour to ColorPool before the superclass disposes.
	 */
	public void dispose() {
		ColorPool.getInstance().releaseColor(systemBorder);
		ColorPool.getInstance().releaseColor(fBGColor);
		ColorPool.getInstance().releaseColor(borderColor);
		ColorPool.getInstance().releaseColor(bodyColor);

		systemBorder = null;
		fBGColor = null;
		borderColor = null;

		super.dispose();
	}

	protected int doUpdateAttr(boolean viewOnly) {
		int diffBits = 0;
		Element element = getDomElement();
		if (element == null)
			return diffBits;
		// The previous colour is kept so a change can be detected and the old reference released
		// once the new one is obtained.
		Color fOldBGColor = fBGColor;

		String colorName = element.getAttribute("bgcolor"); //$NON-NLS-1$
		if (colorName != null && colorName.length() > 0) {
			this.fBGColor = ColorPool.getInstance().createColor(colorName, false);
		} else {
			this.fBGColor = null;
		}
		// Compared by reference, so a different Color object for the same name still sets bit 2.
		if (fOldBGColor != fBGColor) {
			diffBits |= 2;
		}
		ColorPool.getInstance().releaseColor(fOldBGColor);
		fOldBGColor = null;

		ViewOption viewOption = getViewOption();
		// Border colour is re-read only when the rendering option is 0; otherwise the earlier
		// borderColor stays as it was.
		if (viewOption != null && viewOption.getRenderingOption() == 0) {
			fOldBGColor = borderColor;

			colorName = element.getAttribute("borderColor"); //$NON-NLS-1$
			if (colorName != null && colorName.length() > 0) {
				this.borderColor = ColorPool.getInstance().createColor(colorName, false);
			} else {
				this.borderColor = null;
			}
			if (fOldBGColor != borderColor) {
				diffBits |= 2;
			}
			ColorPool.getInstance().releaseColor(fOldBGColor);
			fOldBGColor = null;
		}

		Length oldLen = fWidth;

		// A missing or empty width clears the value. Going from null to a value, from a value to
		// null, or to an unequal value sets bit 1.
		String attr = element.getAttribute("width"); //$NON-NLS-1$
		if (attr != null && attr.length() > 0) {
			this.fWidth = new Length(attr, 0);
		} else {
			this.fWidth = null;
		}
		if (oldLen == null) {
			if (this.fWidth != null)
				diffBits |= 1;
		} else if (!oldLen.equals(this.fWidth)) {
			diffBits |= 1;
		}

		oldLen = fHeight;

		attr = element.getAttribute("height"); //$NON-NLS-1$
		if (attr != null && attr.length() > 0) {
			this.fHeight = new Length(attr, 0);
		} else {
			this.fHeight = null;
		}
		if (oldLen == null) {
			if (this.fHeight != null)
				diffBits |= 1;
		} else if (!oldLen.equals(this.fHeight)) {
			diffBits |= 1;
		}
		oldLen = fCellSpacing;

		// Spacing and padding changes set bit 0x10 rather than 1.
		attr = element.getAttribute("cellspacing"); //$NON-NLS-1$
		if (attr != null && attr.length() > 0) {
			this.fCellSpacing = new Length(attr, 0);
		} else {
			this.fCellSpacing = null;
		}

		if (oldLen == null) {
			if (this.fCellSpacing != null)
				diffBits |= 0x10;
		} else if (!oldLen.equals(this.fCellSpacing)) {
			diffBits |= 0x10;
		}

		oldLen = fCellPadding;

		attr = element.getAttribute("cellpadding"); //$NON-NLS-1$
		if (attr != null && attr.length() > 0) {
			this.fCellPadding = new Length(attr, 0);
		} else {
			this.fCellPadding = null;
		}

		if (oldLen == null) {
			if (this.fCellPadding != null)
				diffBits |= 0x10;
		} else if (!oldLen.equals(this.fCellPadding)) {
			diffBits |= 0x10;
		}

		oldLen = fBorderWidth;

		attr = element.getAttribute("border"); //$NON-NLS-1$
		// border="0" counts as no border, so fBorderWidth stays null and the extra border is used
		// instead.
		if (attr != null && attr.length() > 0 && !attr.equalsIgnoreCase("0")) { //$NON-NLS-1$
			this.fBorderWidth = new Length(attr, 0);
		} else {
			this.fBorderWidth = null;
		}
		if (oldLen == null) {
			if (this.fBorderWidth != null)
				diffBits |= 1;
		} else if (!oldLen.equals(this.fBorderWidth)) {
			diffBits |= 1;
		}

		int oldAlign = fAlign;
		int oldOwnAlign = fOwnAlign;

		// left gives fAlign 1, right gives fAlign 2, center gives only fOwnAlign 3, and anything
		// else resets both. For example align="Center" leaves fAlign at 12345678 and sets
		// fOwnAlign to 3.
		attr = element.getAttribute("align"); //$NON-NLS-1$
		if (attr != null && attr.length() > 0) {
			if (attr.equalsIgnoreCase("left")) { //$NON-NLS-1$
				fAlign = 1;
				fOwnAlign = 12345678;
			} else if (attr.equalsIgnoreCase("center")) { //$NON-NLS-1$
				fAlign = 12345678;
				fOwnAlign = 3;
			} else if (attr.equalsIgnoreCase("right")) { //$NON-NLS-1$
				fAlign = 2;
				fOwnAlign = 12345678;
			} else {
				fAlign = 12345678;
				fOwnAlign = 12345678;
			}
		} else {
			fAlign = 12345678;
			fOwnAlign = 12345678;
		}
		if (oldAlign != fAlign || oldOwnAlign != fOwnAlign) {
			diffBits |= 1;
		}
		return diffBits;
	}

	/**
	 * Type 71 answers with fAlign and type 74 with fOwnAlign; any other type gets the unset
	 * marker.
	 */
	protected int getAlignFromElement(int type) {
		int rc = 12345678;

		switch (type) {
			case 71 :
				rc = fAlign;
				break;
			case 74 :
				rc = fOwnAlign;
				break;
		}
		return rc;
	}

	/**
	 * Without a border attribute the extra border style applies. With one, the result is 2 when a
	 * border colour is set and the CSS style gives no colour for this type; otherwise it is 5,
	 * which includes the case of a null cssStyle.
	 */
	protected int getBorderStyleFromElement(int type) {
		if (fBorderWidth == null) {
			return extraBorderType;
		}
		if (borderColor != null) {
			if (cssStyle != null && cssStyle.getColor(type) == null) {
				return 2;
			}
		}
		return 5;
	}

	/**
	 * Falls back to 1 unit; the area part style calls this on the root style when no enclosing
	 * cell supplies padding.
	 */
	final Length getCellPadding() {
		return (fCellPadding == null ? default_padding_width : fCellPadding);
	}

	final Length getBorderAttribute() {
		return fBorderWidth;
	}

	final Color getBorderColor() {
		return this.borderColor;
	}

	protected Color getColorFromElement(int type) {
		Color rc = null;
		switch (type) {
			case 10 :
				rc = bodyColor;
				break;
			case 12 :
				rc = fBGColor;
				break;
			// Border colors: the extra border color when no border attribute is set,
			// otherwise the border color or the default system border color.
			case 50 :
			case 51 :
			case 52 :
			case 53 :
				if (fBorderWidth == null) {
					return extraBorderColor;
				}

				// With no borderColor, the pool's default colour 5 is fetched on each call, the
				// previous one is released, and the new one is kept in systemBorder for dispose.
				if (this.borderColor == null) {
					Color sysBorder = ColorPool.getInstance().getDefaultColor(5);
					ColorPool.getInstance().releaseColor(systemBorder);
					systemBorder = sysBorder;
					return sysBorder;
				} else
					return this.borderColor;
		}
		return rc;
	}

	protected int getDisplayTypeFromElement() {
		return 4;
	}

	/**
	 * Width and height are null when their attributes are absent; cellspacing falls back to 2
	 * units.
	 */
	protected Length getLengthFromElement(int type) {
		switch (type) {
			case 31 :
				return this.fWidth;
			case 32 :
				return this.fHeight;
			case 21 :
				return defaultPosX;
			case 22 :
				return defaultPosY;
			case 25 :
			case 26 :
				return hmargin;
			case 23 :
			case 24 :
				return vmargin;
			case 43 :
				return fCellSpacing == null ? cellspacing : fCellSpacing;
			case 50 :
			case 51 :
			case 52 :
			case 53 :
				if (fBorderWidth == null) {
					return extraBorderWidth;
				} else {
					return fBorderWidth;
				}
			default :
				return null;
		}
	}

	/**
	 * Maps fAlign to a position type: left (1) gives 5, right (2) gives 6, and centred or unset
	 * stays at 12345678.
	 */
	protected int getPositionTypeFromElement() {
		int rc = 12345678;
		switch (this.fAlign) {
			case 1 :
				rc = 5;
				break;
			case 2 :
				rc = 6;
				break;
			default :
				break;
		}
		return rc;
	}

	/**
	 * Types 130 and 131 answer 1; all other types are unset.
	 */
	protected int getTypeFromElement(int type) {
		switch (type) {
			case 130 :
			case 131 :
				return 1;
			default :
				return 12345678;
		}
	}

	/**
	 * When the view option enables extra border 0, the type becomes 1; otherwise it is unset.
	 * Colour and width are null on both paths, so only the type can change from a non-null start.
	 * A changed type or colour sets bit 2, and a changed width sets bit 1.
	 */
	protected int doUpdateExtraBorder(boolean viewOnly) {
		int diffBits = 0;
		int newBorderType = 12345678;
		Color newBorderColor = null;
		Length newBorderWidth = null;

		ViewOption viewOption = getViewOption();
		if (viewOption != null && viewOption.isExtraBorder(0)) {
			newBorderType = 1;
			newBorderColor = null;
			newBorderWidth = null;
		}

		// Compare to old values
		if (extraBorderType != newBorderType) {
			extraBorderType = newBorderType;
			diffBits |= 2;
		}

		if (!isSameColor(this.extraBorderColor, newBorderColor)) {
			extraBorderColor = newBorderColor;
			diffBits |= 2;
		}

		if (!isSameLength(this.extraBorderWidth, newBorderWidth)) {
			extraBorderWidth = newBorderWidth;
			diffBits |= 1;
		}
		return diffBits;
	}
}
