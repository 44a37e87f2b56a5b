/*
 * Computes the rendering style of a table element from its HTML attributes and the current render
 * options. doUpdateAttr re-reads bgcolor, borderColor, width, height, cellspacing, cellpadding,
 * border, align and background into fields and ORs a change bit into its result for each value
 * that moved; doUpdateFreeLayout and doUpdateExtraBorder do the same for layout-table status,
 * view-option colors, the grid step and the extra border. The getXFromElement and getXByDefault
 * methods then answer property-code lookups from those cached fields. Colors come from the shared
 * ColorPool and are released when replaced and in dispose, and the background image object is
 * reference-counted the same way.
 */
package com.ibm.etools.webedit.render.internal.style.extended;

import com.ibm.etools.webedit.render.internal.style.HTMLStyleOwner;
import com.ibm.etools.xve.renderer.style.CSSFont;
import com.ibm.etools.xve.renderer.style.ColorPool;
import com.ibm.etools.xve.renderer.style.ImageObject;
import com.ibm.etools.xve.renderer.style.ImageObjectUtil;
import com.ibm.etools.xve.renderer.style.Length;
import com.ibm.etools.xve.renderer.style.RenderOption;
import com.ibm.etools.xve.renderer.style.StyleOwner;
import com.ibm.etools.xve.renderer.style.XMLStyle;
import com.ibm.etools.xve.renderer.style.html.HTMLStyleImpl;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.w3c.dom.Element;

public final class HTMLStyleTABLE extends HTMLStyleImpl {

	// variables
	private static final Length cellspacing = new Length(2f, 0);
	
	/**
	 * Defaults for property codes 21 and 22; unlike the other constants they pass 1 as the second
	 * constructor argument.
	 */
	private static final Length defaultPosX = new Length(0f, 1);
	private static final Length defaultPosY = new Length(0f, 1);
	/**
	 * Returned by getCellPadding when no cellpadding attribute was parsed, and
	 * default_spacing_width likewise by getCellSpacing.
	 */
	private static final Length default_padding_width = new Length(1f, 0);
	private static final Length default_spacing_width = new Length(2f, 0);

	private Color fBGColor = null;
	private Color borderColor = null;
	private Color flmBorderColor = null;
	private Color flmGridColor = null;
	/**
	 * Starts at 0, the same value ViewOptionUtil returns for a non-ViewOption, so such an option
	 * never flags a grid change.
	 */
	private int flmGridStep;

	private Length fWidth = null;
	private Length fHeight = null;
	private Length fCellSpacing = null;
	private Length fCellPadding = null;
	private Length fBorderWidth = null;
	/**
	 * Left and right go to fAlign as 1 and 2, center goes to fOwnAlign as 3; the other field keeps
	 * 12345678, as both do when align is absent or unrecognized.
	 */
	private int fAlign = 12345678;
	private int fOwnAlign = 12345678;
	private String url;
	/**
	 * Holds one reference added in getImageFromElement, dropped when the background URL changes,
	 * on a prestructed update, or in dispose.
	 */
	private ImageObject object = null;

	/**
	 * Keeps the last pool default handed out by getColorByDefault so it can be released on the
	 * next call or in dispose.
	 */
	private Color systemBorder = null;
	private Color bodyColor = null;
	private boolean isLayoutTable = false;

	/**
	 * Returns the pooled colors and the image reference before the superclass disposes.
	 */
	public void dispose() {
		ColorPool pool = ColorPool.getInstance();
		pool.releaseColor(systemBorder);
		pool.releaseColor(fBGColor);
		pool.releaseColor(borderColor);
		pool.releaseColor(bodyColor);
		pool.releaseColor(flmBorderColor);
		pool.releaseColor(flmGridColor);
		systemBorder = null;
		fBGColor = null;
		borderColor = null;
		flmBorderColor = null;
		flmGridColor = null;
		if (object != null) {
			object.releaseRef();
			object = null;
		}
		super.dispose();
	}

	/**
	 * @return int
	 */
	protected int doUpdateFreeLayout() {
		// Result bits: 8 when layout-table status flips, 2 when the border color, grid color or
		// grid interval from the view option changes.
		int res = 0;
		StyleOwner owner = getStyleOwner();
		if (owner != null) {
			// Only an HTMLStyleOwner can mark the table as a layout table; any other owner type
			// counts as not.
			boolean freelayoutTable = (owner instanceof HTMLStyleOwner) && ((HTMLStyleOwner) owner).isLayoutTable();
			if (isLayoutTable != freelayoutTable) {
				isLayoutTable = freelayoutTable;
				res |= 8;
			}
		}

		RenderOption vo = getRenderOption();
		if (vo != null) {
			// Option color type 1 feeds flmBorderColor and type 3 feeds flmGridColor below; both
			// are null unless the option is a ViewOption.
			RGB rgb = ViewOptionUtil.getColor(vo, 1);
			if (flmBorderColor == null) {
				if (rgb != null) {
					flmBorderColor = ColorPool.getInstance().createColor(rgb.red, rgb.green, rgb.blue);
					res |= 2;
				}
			} else {
				if (rgb != null) {
	 				// Compares RGB values rather than Color instances, so an unchanged color is
	 				// neither re-created nor flagged.
	 				if (!rgb.equals(flmBorderColor.getRGB()))	{
						ColorPool.getInstance().releaseColor(flmBorderColor);
						flmBorderColor = ColorPool.getInstance().createColor(rgb.red, rgb.green, rgb.blue);
	 					res |= 2;
	 				}
				}
				else	{
					// The option no longer yields a color, so the held one is released and
					// cleared, which also counts as a change.
					ColorPool.getInstance().releaseColor(flmBorderColor);
					flmBorderColor = null;
					res |= 2;
				}
			}

			rgb = ViewOptionUtil.getColor(vo, 3);
			if (flmGridColor == null) {
				if (rgb != null) {
					flmGridColor = ColorPool.getInstance().createColor(rgb.red, rgb.green, rgb.blue);
					res |= 2;
				}
			} else {
				if (rgb != null) {
	 				if (!rgb.equals(flmGridColor.getRGB())) {
						ColorPool.getInstance().releaseColor(flmGridColor);
						flmGridColor = ColorPool.getInstance().createColor(rgb.red, rgb.green, rgb.blue);
	 					res |= 2;
	 				}
				} else {
					ColorPool.getInstance().releaseColor(flmGridColor);
					flmGridColor = null;
					res |= 2;
				}
			}
			
			int step = ViewOptionUtil.getFreeLayoutGridInterval(vo);
			if (step != flmGridStep)	{
				flmGridStep = step;
				res |= 2;
			}
		}

		return res;
	}

	/**
	 * @return int
	 */
	protected int doUpdateAttr(boolean prestructed) {
		// Returns the OR of change bits: 1 for width, height, align or background, 2 for bgcolor
		// or body color, 8 for border color, cellpadding or border, 0x10 for cellspacing, plus the
		// bidi and free-layout bits. With no DOM element it returns 0 and leaves every field as it
		// was.
		int res = 0;

		Element element = (Element) getDomElement();
		if (element == null) {
			return res;
		}

		res |= doUpdateBidi(element);
		// Run before the attribute reads so isLayoutTable is current for later calls.
		res |= doUpdateFreeLayout();

		// FILL BG COLOR
		Color oldColor = fBGColor;
		String attr = element.getAttribute("bgcolor");
		if (attr != null && attr.length() > 0) {
			fBGColor = ColorPool.getInstance().createColor(attr, false);
		}
		else {
			fBGColor = null;
		}

		// Compared by identity, then the old color is released only after the new one is taken and
		// compared.
		if ((oldColor != fBGColor)) {
			res |= 2;
		}

		ColorPool.getInstance().releaseColor(oldColor);
		oldColor = null;

		RenderOption vo = getRenderOption();
		// Border color is re-read only under rendering option 0; otherwise the previous
		// borderColor stays as it was.
		if (vo != null && vo.getRenderingOption() == 0) {
			// BORDER COLOR
			oldColor = borderColor;
			attr = element.getAttribute("borderColor");
			if (attr != null && attr.length() > 0) {
				borderColor = ColorPool.getInstance().createColor(attr, false);
			}
			else {
				borderColor = null;
			}

			if ((oldColor != borderColor)) {
				res |= 8;
			}

			ColorPool.getInstance().releaseColor(oldColor);
			oldColor = null;
		}

		// WIDTH
		Length oldLength = fWidth;
		attr = element.getAttribute("width");
		if (attr != null && attr.length() > 0) {
			fWidth = new Length(attr, 0);
		}
		else {
			fWidth = null;
		}

		// A change is flagged when a width appears where there was none, or when the old value no
		// longer equals the new one; height, cellspacing, cellpadding and border follow the same
		// pattern.
		if (oldLength == null) {
			if (fWidth != null) {
				res |= 1;
			}
		}
		else {
			if (!oldLength.equals(fWidth)) {
				res |= 1;
			}
		}

		// HEIGHT
		oldLength = fHeight;
		attr = element.getAttribute("height");
		if (attr != null && attr.length() > 0) {
			fHeight = new Length(attr, 0);
		}
		else {
			fHeight = null;
		}

		if (oldLength == null) {
			if (fHeight != null) {
				res |= 1;
			}
		}
		else {
			if (!oldLength.equals(fHeight)) {
				res |= 1;
			}
		}

		// CELL SPACING:
		oldLength = fCellSpacing;
		attr = element.getAttribute("cellspacing");
		if (attr != null && attr.length() > 0) {
			fCellSpacing = new Length(attr, 0);
		}
		else {
			fCellSpacing = null;
		}

		if (oldLength == null) {
			if (fCellSpacing != null) {
				// Cellspacing alone sets bit 0x10 in this method.
				res |= 0x10;
			}
		}
		else {
			if (!oldLength.equals(fCellSpacing)) {
				res |= 0x10;
			}
		}

		// CELL PADDING:
		oldLength = fCellPadding;
		attr = element.getAttribute("cellpadding");
		if (attr != null && attr.length() > 0) {
			fCellPadding = new Length(attr, 0);
		}
		else {
			fCellPadding = null;
		}

		if (oldLength == null) {
			if (fCellPadding != null) {
				res |= 8;
			}
		}
		else {
			if (!oldLength.equals(fCellPadding)) {
				res |= 8;
			}
		}

		// BORDER:
		oldLength = fBorderWidth;
		attr = element.getAttribute("border");
		// Absent border gives null, an empty border="" gives 1, and a parsed negative value is
		// clamped: border="-3" becomes 1 under rendering option 0 and 0 otherwise.
		if (element.hasAttribute("border") && attr != null) {
			if (attr.length() > 0) {
				fBorderWidth = new Length(attr, 1f, 0);
				if (fBorderWidth.value < 0) {
					if (vo != null && vo.getRenderingOption() == 0) {
						// FOR EDITAR
						fBorderWidth.value = 1;
					}
					else {
						// FOR PREVIEW
						fBorderWidth.value = 0;
					}
				}
			}
			else {
				fBorderWidth = new Length(1f, 0);
			}
		}
		else {
			fBorderWidth = null;
		}

		if (oldLength == null) {
			if (fBorderWidth != null) {
				res |= 8;
			}
		}
		else {
			if (!oldLength.equals(fBorderWidth)) {
				res |= 8;
			}
		}

		// ALIGN:
		int ownAlign = fOwnAlign;
		int oldValue = fAlign;
		attr = element.getAttribute("align");
		if (attr != null && attr.length() > 0) {
			if (attr.equalsIgnoreCase("left")) {
				fAlign = 1;
				fOwnAlign = 12345678;
			}
			else if (attr.equalsIgnoreCase("center")) {
				fAlign = 12345678;
				fOwnAlign = 3;
			}
			else if (attr.equalsIgnoreCase("right")) {
				fAlign = 2;
				fOwnAlign = 12345678;
			}
			else {
				fAlign = 12345678;
				fOwnAlign = 12345678;
			}
		}
		else {
			fAlign = 12345678;
			fOwnAlign = 12345678;
		}

		if (oldValue != fAlign || ownAlign != fOwnAlign) {
			res |= 1;
		}

		// BACKGROUND:
		String oldString = url;
		attr = element.getAttribute("background");
		url = attr;
		if (oldString == null) {
			if (url != null && !url.isEmpty()) {
				res |= 1;
			}
		}
		else {
			if (prestructed || !oldString.equals(url)) {
				if (object != null) {
					object.releaseRef();
					object = null;
				}
				res |= 1;
			}
		}

		// BODY COLOR:
		XMLStyle rootStyle = (XMLStyle) getRootStyle();
		if (rootStyle != null) {
			// A clone of the root style's color for code 10; compared by identity before the
			// previous body color is released.
			Color c = ColorPool.getInstance().cloneColor(rootStyle.getColor(10));
			if (bodyColor != c) {
				res |= 2;
			}
			
			ColorPool.getInstance().releaseColor(bodyColor);
			bodyColor = c;
		} else {
			// Without a root style the body color is dropped without setting a change bit.
			ColorPool.getInstance().releaseColor(bodyColor);
			bodyColor = null;
		}

		return res;
	}

	/**
	 * Only code 74 answers, with fOwnAlign, which is set only for center.
	 */
	protected int getAlignFromElement(int prop) {
		int align = 12345678;
		switch (prop) {
			case 74 :
				align = fOwnAlign;
				break;
			default :
				break;
		}
		return align;
	}

	/**
	 * @return int
	 */
	protected int getBorderStyleByDefault(int prop) {
		// No border attribute gives 1 for layout tables and the extra border type otherwise; a
		// border color with no CSS color for the property gives 2; anything else gives 5.
		if(fBorderWidth==null){
			if (isLayoutTable) {
				return 1;
			} else {
				return extraBorderType;
			}
		}
		if(borderColor!=null && cssStyle!=null && cssStyle.getColor(prop)==null){
			return 2;
		}
		return 5;
	}

	/**
	 * @return Length
	 */
	final Length getCellPadding() {
		return fCellPadding == null ? default_padding_width : fCellPadding;
	}

	/**
	 * @return Length
	 */
	final Length getCellSpacing() {
		return fCellSpacing == null ? default_spacing_width : fCellSpacing;
	}

	/**
	 * @return boolean
	 */
	final boolean isLayoutTable() {
		return isLayoutTable;
	}

	/**
	 * @return Length
	 */
	final Length getBorderAttribute() {
		return fBorderWidth;
	}

	/**
	 * @return Color
	 */
	final Color getBorderColor() {
		return borderColor;
	}

	/**
	 * @return Color
	 */
	protected Color getColorFromElement(int prop) {
		// Code 12 yields the bgcolor color; codes 50 to 53 yield the border color only when a
		// border attribute was read.
		switch (prop) {
			case 12 :
				return fBGColor;
			case 50 :
			case 51 :
			case 52 :
			case 53 :
				if (fBorderWidth != null) {
					return borderColor;
				}
				break;

			default :
				break;
		}
		return null;
	}

	/**
	 * @return Color
	 */
	protected Color getColorByDefault(int prop) {
		// Codes 50 to 53 give the extra border color without a border attribute, else pool default
		// 5, which replaces and releases the previous systemBorder so only one is held; codes 230
		// and 240 answer only for layout tables.
		switch (prop) {
			case 10 :
				return bodyColor;
			case 50 :
			case 51 :
			case 52 :
			case 53 :
				if (fBorderWidth == null) {
					return extraBorderColor;
				}
				else {
					Color c = ColorPool.getInstance().getDefaultColor(5);
					ColorPool.getInstance().releaseColor(systemBorder);
					return systemBorder = c;
				}

			case 230 :
				if (isLayoutTable) {
					return flmBorderColor;
				}
				break;

			case 240 :
				if (isLayoutTable) {
					return flmGridColor;
				}
				break;

			default :
				break;
		}
		return null;
	}

	/**
	 * @return int
	 */
	protected int getDisplayTypeByDefault() {
		return 4;
	}

	/**
	 * @return Image
	 */
	protected Image getImageFromElement(int prop) {
		// Code 12 lazily builds the image object from the cached URL and adds one reference, kept
		// until the URL changes or dispose.
		Image image = null;
		switch (prop) {
			case 12 :

				if (object == null) {
					Element element = (Element) getDomElement();
					String tagName = element.getTagName();
					object = ImageObjectUtil.getImageObject(getObjectFactory(), getStyleOwner(), url, tagName, "background");
					// No reference is taken on failure, so the next call tries again.
					if (object == null) {
						// Note: cannot add ref here
						return null;
					}
					object.addRef(); // set reference count
				}

				image = object.getStaticImage();
				break;

			default :
				break;
		}
		return image;
	}

	protected int getIntegerFromElement(int prop) {
		// Code 240 gives the grid step; every other code is delegated to the superclass.
		int i = 12345678;
		switch (prop) {
			case 240 :
				i = flmGridStep;
				break;

			default :
				i = super.getIntegerFromElement(prop);
				break;
		}
		return i;
	}

	/**
	 * @return Length
	 */
	protected Length getLengthFromElement(int prop) {
		// Returns the parsed attribute lengths, null when the attribute was absent; cellpadding is
		// not mapped here and is read through getCellPadding.
		Length len = null;
		switch (prop) {
			case 31 :
				len = fWidth;
				break;
			case 32 :
				len = fHeight;
				break;
			case 43 :
				len = fCellSpacing;
				break;
			case 50 :
			case 51 :
			case 52 :
			case 53 :
				len = fBorderWidth;
				break;
			default :
				break;
		}
		return len;
	}

	/**
	 * @return Length
	 */
	protected Length getLengthByDefault(int prop) {
		Length len = null;
		switch (prop) {
			case 21 :
				len = defaultPosX;
				break;
			case 22 :
				len = defaultPosY;
				break;
			case 43 :
				len = cellspacing;
				break;
			case 50 :
			case 51 :
			case 52 :
			case 53 :
				len = extraBorderWidth;
				break;
			default :
				break;
		}
		return len;
	}

	/**
	 * @return int
	 */
	protected int getPositionTypeFromElement() {
		// Left maps to 5 and right to 6; center leaves 12345678 because it lives in fOwnAlign.
		int pos = 12345678;
		switch (fAlign) {
			case 1 :
				pos = 5;
				break;
			case 2 :
				pos = 6;
				break;
			default :
				break;
		}
		return pos;
	}

	/**
	 * @return int
	 */
	protected int getTypeByDefault(int prop) {
		int type = 12345678;
		switch (prop) {
			case 130 :
				type = 1;
				break;
			case 131 :
				type = 1;
				break;
			default :
				break;
		}
		return type;
	}

	/**
	 * @return update flags
	 */
	protected int doUpdateExtraBorder(boolean bRebuild) {

		// Extra border 0 enabled gives type 15, zero width and the extra border color, unless
		// extra border 10 is on and the mask type is 2; otherwise all three reset to 12345678 or
		// null. Type or color changes set bit 2, width changes bit 1.
		int res = 0;
		int newType = 12345678;
		Color newColor = null;
		Length newWidth = null;

		RenderOption option = getRenderOption();
		if(option!=null){
			if(!option.isExtraBorder(10) || getMaskType()!=2){
				if(option.isExtraBorder(0)){
					newType = 15;
					newWidth = new Length(0f,0);
					newColor = getExtraBorderColor();
				}
			}
		}
		if(extraBorderType!=newType){
			extraBorderType = newType;
			res |= 2;
		}
		if(!isSameColor(extraBorderColor,newColor)){
			extraBorderColor = newColor;
			res |= 2;
		}
		if(!isSameLength(extraBorderWidth,newWidth)){
			extraBorderWidth = newWidth;
			res |= 1;
		}
		return res;
	}
	
	/**
	 * Takes only the font family from the parent style and ignores ignore_size.
	 */
	public CSSFont createFont(CSSFont feed, boolean ignore_size, int mode) {
		String family = null;
		XMLStyle pstyle = (XMLStyle) getParentStyle();
		if (pstyle != null) {
			CSSFont cssFont = pstyle.getCSSFont();
			if (cssFont != null) {
				family = cssFont.getFamily();
			}
		}
		return createFont(feed, family, 12345678, null, null, false, mode);
	}

	/**
	 * Under rendering option 0, clears CSS lengths 27 to 30 so they do not apply to the table.
	 */
	protected final void doIgnoreStyle() {
		RenderOption vo = this.getRenderOption();
		if (vo != null && vo.getRenderingOption() == 0 && cssStyle != null) {
			cssStyle.setLength(27, null);
			cssStyle.setLength(28, null);
			cssStyle.setLength(29, null);
			cssStyle.setLength(30, null);
		}
	}

	/**
	 * @return boolean
	 */
	public boolean showVisualCue(int prop) {
		// Codes 230 and 240 need a layout table and visual cue types 1 or 3; code 260 shows only
		// for non-layout tables unless showIcon(6) is on. Any NullPointerException yields false.
		boolean show = false;
		try	{
			switch (prop) {
				case 230 :
					show = isLayoutTable && ViewOptionUtil.isVisualCue(getRenderOption(), 1);
					break;
	
				case 240 :
					show = isLayoutTable && ViewOptionUtil.isVisualCue(getRenderOption(), 3);
					break;
	
	
				case 260 :
					if (getRenderOption() != null
						&& getRenderOption().showIcon(6)) {
						show = false;
					} else {
						show = !isLayoutTable;
					}
					break;
	
				default :
					break;
			}
		} catch(NullPointerException te){
			show = false;
		}

		return show;
	}

	/**
	 * Layout tables are never in edit mode, whatever the superclass reports.
	 */
	public boolean isEditMode() {
		if (isLayoutTable)
			return false;

		return super.isEditMode();
	}

}
