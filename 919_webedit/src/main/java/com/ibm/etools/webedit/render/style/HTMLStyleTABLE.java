/*
 * Caches a table element's presentation attributes so the renderer can query them. doUpdateAttr
 * calls doUpdateFreeLayout first, then reads the bgcolor, borderColor, width, height, cellspacing,
 * cellpadding, border, align and background attributes. It compares each with the cached value and
 * ORs a change bit (1, 2, 8 or 0x10) into its result. The get*FromElement methods then answer
 * numbered property queries from those fields, falling back to static defaults or the inherited
 * extra-border values. Colors come from the ColorPool; each cached one is released before it is
 * replaced and again in dispose, and the background HTMLObject is fetched lazily and reference
 * counted.
 */
package com.ibm.etools.webedit.render.style;

import com.ibm.etools.webedit.render.Length;
import com.ibm.etools.webedit.render.Style;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.w3c.dom.Element;

final class HTMLStyleTABLE extends HTMLStyleImpl {
	/**
	 * Fallback for property 43 when the element has no cellspacing attribute.
	 */
	private static final Length cellspacing			= new Length(2.0F, 0);
	private static final Length defaultPosX 				= new Length(0.0F, 1);
	private static final Length defaultPosY 				= new Length(0.0F, 1);
	/**
	 * Returned by getCellPadding when no cellpadding attribute is set.
	 */
	private static final Length default_padding_width = new Length(1.0F, 0);

	private Color fBGColor			= null;
	private Color borderColor	= null;

	/**
	 * Pooled colors for the layout-table border and grid, taken from ViewOption colors 1 and 3;
	 * null while the option supplies no color.
	 */
	private Color flmBorderColor	= null;
	private Color flmGridColor	= null;

	/**
	 * Grid interval copied from the ViewOption; a change sets bit 2.
	 */
	private int flmGridStep;

	private Length fWidth			= null;
	private Length fHeight		= null;
  private Length fCellSpacing	= null;

  private Length fCellPadding	= null;
	private Length fBorderWidth	= null;

	/**
	 * fAlign holds 1 for left or 2 for right and is read by getPositionTypeFromElement; fOwnAlign
	 * holds 3 for center and is returned for property 74; whichever is not set stays 12345678.
	 */
	private int fAlign			= 12345678;
	private int fOwnAlign		= 12345678;

	private String url;
	/**
	 * Background image object, created on demand by getImageFromElement, which adds a reference;
	 * released when the background URL changes and in dispose.
	 */
	private HTMLObject object = null;
	/**
	 * Last default border color handed out for sides 50 to 53, kept so it can be released on the
	 * next request or in dispose.
	 */
	private Color systemBorder 	= null;
	private Color bodyColor 		= null;

	/**
	 * Copy of the owner's layout-table flag; it changes border style, free-layout colors, visual
	 * cues and edit mode.
	 */
	private boolean isLayoutTable 	= false;
	
	/**
	 * Releases every pooled color and the background object reference before the superclass
	 * disposes.
	 */
	public void dispose() {
		ColorPool.getInstance().releaseColor(systemBorder);
		ColorPool.getInstance().releaseColor(fBGColor);
		ColorPool.getInstance().releaseColor(borderColor);
		ColorPool.getInstance().releaseColor(bodyColor);
		ColorPool.getInstance().releaseColor(flmBorderColor); 
		ColorPool.getInstance().releaseColor(flmGridColor);

		systemBorder = null;
		fBGColor = null;
		borderColor = null;
		flmBorderColor = null; 
		flmGridColor = null; 
		
		if(object != null) {
			object.releaseRef();
			object = null;
		}
		
		super.dispose();
	}
	
	/**
	 * Returns 8 when the owner's layout-table flag flips, and ORs in 2 when either free-layout
	 * color or the grid step changes. Each color is created when first supplied, replaced with the
	 * old one released when its RGB differs, and released and nulled when the option returns null.
	 * Example: the flag going false to true plus grid step 8 to 10 gives 8 | 2 = 10.
	 */
	protected int doUpdateFreeLayout() {
		int result = 0;
		
		StyleOwner owner = getStyleOwner();
		if(owner != null) {
			boolean newLayoutTable 	= owner.isLayoutTable(); 
			if(isLayoutTable != newLayoutTable) {
				isLayoutTable = newLayoutTable;			
				result = 8;
			}
		}

		ViewOption viewOption = getViewOption();
		if(viewOption != null) {
			RGB rgb = viewOption.getColor(1);
			if(flmBorderColor == null) {
				if(rgb != null) {
					flmBorderColor = ColorPool.getInstance().createColor(rgb.red, rgb.green, rgb.blue);
					result |= 2;					
				}
			} else {
				if(rgb != null) {
					if(!rgb.equals(flmBorderColor.getRGB())){
						ColorPool.getInstance().releaseColor(flmBorderColor);
						flmBorderColor = ColorPool.getInstance().createColor(rgb.red, rgb.green, rgb.blue);
						result |= 2;
					}
				} else {
					ColorPool.getInstance().releaseColor(flmBorderColor);
					flmBorderColor = null;
					result |= 2;
				}
			}
			
			rgb = viewOption.getColor(3);
			if(flmGridColor == null) {
				if(rgb != null) {
					flmGridColor = ColorPool.getInstance().createColor(rgb.red, rgb.green, rgb.blue);
					result |= 2;					
				}
			} else {
				if(rgb != null) {
					if(!rgb.equals(flmGridColor.getRGB())){
						ColorPool.getInstance().releaseColor(flmGridColor);
						flmGridColor = ColorPool.getInstance().createColor(rgb.red, rgb.green, rgb.blue);
						result |= 2;
					}
				} else {
					ColorPool.getInstance().releaseColor(flmGridColor);
					flmGridColor = null;
					result |= 2;
				}
			}		

			int step = viewOption.getFreeLayoutGridInterval();
			if(step != flmGridStep) {
				flmGridStep = step;				
				result |= 2;
			}
		}

		return result;
	}
	
	/**
	 * Returns 0 when there is no DOM element; otherwise the result starts from the free-layout
	 * bits.
	 */
	protected int doUpdateAttr(boolean contetxt) {
		int result = 0;

		Element elem = getDomElement();
		if(elem == null) {
			return result;
		}
		
		int freeLayout = doUpdateFreeLayout();
		result |= freeLayout;
		
		// Change is judged by the identity of the pooled color, and the previous color is released
		// only after the new one has been created.
		Color old = fBGColor;
		String value = elem.getAttribute("bgcolor"); //$NON-NLS-1$
		if(value != null && value.length() > 0) {
			fBGColor = ColorPool.getInstance().createColor(value, false);
		} else {
			fBGColor = null;
		}
		if(old != fBGColor) result |= 2;
		ColorPool.getInstance().releaseColor(old);
		old = null;
		
		ViewOption viewOption = getViewOption();
		// borderColor is refreshed only when the rendering option is 0; otherwise the cached color
		// is kept unchanged.
		if( viewOption != null && viewOption.getRenderingOption() == 0){
			
			old = borderColor;
			value = elem.getAttribute("borderColor"); //$NON-NLS-1$
			if(value != null && value.length() > 0) {
				borderColor = ColorPool.getInstance().createColor(value, false);
			} else {
				borderColor = null;
			}
			if(old != borderColor) result |= 8;
			ColorPool.getInstance().releaseColor(old);
			old = null;
		}
		
		{
			Length wd = fWidth;
			value = elem.getAttribute("width"); //$NON-NLS-1$
			if(value != null && value.length() > 0) {
				fWidth = new Length(value, 0);
			} else {
				fWidth = null;
			}
			if(wd == null) {
				if(fWidth != null) result |= 1;
			} else if(!wd.equals(fWidth)) {
				result |= 1;
			}
		}
		
		{
			Length ht = fHeight;
			value = elem.getAttribute("height"); //$NON-NLS-1$
			if(value != null && value.length() > 0) {
				fHeight = new Length(value, 0);
			} else {
				fHeight = null;
			}
			if(ht == null) {
				if(fHeight != null) result |= 1;
			} else if(!ht.equals(fHeight)) {
				result |= 1;
			}
		}
		
		{
			Length sp = fCellSpacing;
			
			value = elem.getAttribute("cellspacing"); //$NON-NLS-1$
			if(value != null && value.length() > 0) {
				fCellSpacing = new Length(value, 0);
			} else {
				fCellSpacing = null;
			}
			
			// A cellspacing change sets 0x10, while cellpadding and border changes set 8.
			if(sp == null) {
				if(fCellSpacing != null) result |= 0x10;
			} else if(!sp.equals(fCellSpacing)) {
				result |= 0x10;
			}			
		}
		
		{
			Length padding = fCellPadding;
			value = elem.getAttribute("cellpadding"); //$NON-NLS-1$
			if(value != null && value.length() > 0) {
				fCellPadding = new Length(value, 0);
			} else {
				fCellPadding = null;
			}

			if(padding == null) {
				if(fCellPadding != null) result |= 8;
			} else if(!padding.equals(fCellPadding)) {
				result |= 8;
			}			
		}

		{
			Length bdwd = (fBorderWidth == null) ? null : fBorderWidth;
			
			// border="0" means no border
			value = elem.getAttribute("border"); //$NON-NLS-1$
			// An empty border or border="0" leaves fBorderWidth null, so border style, color and
			// width fall back to the extra-border values.
			if(value != null && value.length() > 0 && !value.equalsIgnoreCase("0")) { //$NON-NLS-1$
				fBorderWidth = new Length(value, 0);
			} else {
				fBorderWidth = null;
			}
			
			if(bdwd == null) {
				if(fBorderWidth != null) result |= 8;
			} else if(!bdwd.equals(fBorderWidth)) {
				result |= 8;
			}			
		}
				
		int oldOwnalign = fOwnAlign;
		int oldAlign = fAlign;

		// Example: align="center" gives fAlign 12345678 and fOwnAlign 3, and "left" gives fAlign 1
		// with fOwnAlign 12345678; unknown values reset both.
		value = elem.getAttribute("align"); //$NON-NLS-1$
		if(value != null && value.length() > 0) {
			if(value.equalsIgnoreCase("left")) { //$NON-NLS-1$
				fAlign = 1;
				fOwnAlign = 12345678;
			} else if(value.equalsIgnoreCase("center")) { //$NON-NLS-1$
				fAlign = 12345678;
				fOwnAlign = 3;
			} else if(value.equalsIgnoreCase("right")) { //$NON-NLS-1$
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

		if( oldAlign != fAlign || oldOwnalign != fOwnAlign) {
			result |= 1;
		}
		
		String bgurl = url;
		url = elem.getAttribute("background"); //$NON-NLS-1$

		// When the URL differs, the cached image object is dropped so getImageFromElement loads
		// the new background on its next call.
		if(bgurl == null) {
			if(url != null) result |= 1;
		} else if(!bgurl.equals(url)) {
			if(object != null) {
				object.releaseRef();
				object = null;
			}
			result |= 1;
		}
		
		
		Style s = getRootStyle();
		if(s != null) {
			// Cloning gives this object its own pool reference to root color 10, which is released
			// when replaced; a different instance sets bit 2.
			Color bckclr = ColorPool.getInstance().cloneColor(s.getColor(10));
			if(bodyColor != bckclr) result |= 2;
			ColorPool.getInstance().releaseColor(bodyColor);
			bodyColor = bckclr;
		}
		else {
			ColorPool.getInstance().releaseColor(bodyColor);
			bodyColor = null;			
		}
		return result;
	}

	protected int getAlignFromElement(int property) {
		int result = 12345678;
		switch(property) {
		case 74:
			result = fOwnAlign;
		}
		return result;
	}
	
	/**
	 * Without a border attribute, returns 1 for layout tables and the extra border type otherwise.
	 * With a border color that the CSS style has no color for on this property, returns 2; all
	 * other cases return 5.
	 */
	protected int getBorderStyleFromElement(int property) {
		if(fBorderWidth == null) {
			if(isLayoutTable) return 1;
			return extraBorderType;
		}

		if(borderColor != null) {
			if(cssStyle != null && cssStyle.getColor(property) == null) {
				return 2;
			}
		}

		return 5;		
	}

	final Length getCellPadding(){
		return (fCellPadding == null) ? default_padding_width : fCellPadding;
	}
	
	final boolean isLayoutTable(){
		return isLayoutTable;
	}
	
	final Length getBorderAttribute(){
		return fBorderWidth; 
	}

	final Color getBorderColor(){
		return borderColor;
	}
	
	/**
	 * For sides 50 to 53, returns the extra border color when there is no border attribute. If
	 * there is a border attribute but no borderColor, it returns pool default color 5, stored in
	 * systemBorder after the previous one is released. Properties 230 and 240 answer only for
	 * layout tables.
	 */
	protected Color getColorFromElement(int property) {
		switch(property) {
		case 10:
			return bodyColor;
		case 12:
			return fBGColor;
		case 50:
		case 51:
		case 52:
		case 53:		
			if(fBorderWidth == null) {
				return extraBorderColor;
			}
			
			if(borderColor == null) {
				Color clr = ColorPool.getInstance().getDefaultColor(5);
				ColorPool.getInstance().releaseColor(systemBorder);
				systemBorder = clr;
				
				return clr;
			}
			
			return borderColor;
		case 230 :
			if(isLayoutTable) { 
				return flmBorderColor;
			}
			return null;
		case 240 :
			if(isLayoutTable) { 
				return flmGridColor;
			}
			return null;
		}
		return null;
	}

	protected int getDisplayTypeFromElement() {
		return 4;
	}
	
	protected Image getImageFromElement(int property) {
		switch(property) {
		case 12:
			// The object is built from the URL and the element's tag name and gets one reference;
			// if the factory yields none, null is returned and the lookup is retried on the next
			// call.
			if(object == null) {
				String tagName = getDomElement().getTagName();
				object = Utils.getObject(getObjectFactory(), this.url, tagName, "background"); //$NON-NLS-1$
				if(object == null) return null;
				object.addRef();
			}
			return object.getStaticImage();
		}
	
		return null;
	}

	/**
	 * Only property 240, the grid step, is answered here; every other property goes to the
	 * superclass.
	 */
	protected int getIntegerFromElement(int property) {
		int result = 12345678;

		switch(property) {
			case 240 : {
				result = flmGridStep;
				break;
			}
			default : 
				result = super.getIntegerFromElement(property);		
		}	

		return result;
	}
	
	protected Length getLengthFromElement(int property) {
		Length result = null;
		
		switch(property) {
		case 31:
			result = fWidth;
			break;
		case 32:
			result = fHeight;
			break;
		case 21:
			result = defaultPosX;
			break;
		case 22:
			result = defaultPosY;
			break;
		case 43:
      // Falls back to the static 2.0 spacing when no cellspacing attribute is set.
      result = fCellSpacing == null ? cellspacing : fCellSpacing;
			break;
		case 50:
		case 51:
		case 52:
		case 53:
			if(fBorderWidth == null) {
				result = extraBorderWidth;
			} else {
				result = fBorderWidth;
			}
			break;
		}
		
		return result;
	}
	
	/**
	 * Maps left (1) to position 5 and right (2) to position 6; center is reported through
	 * getAlignFromElement instead.
	 */
	protected int getPositionTypeFromElement() {
		int position = 12345678;

		switch(fAlign) {
		case 1:
			position = 5;
			break;
		case 2:
			position = 6;
			break;
		}
		
		return position;
	}

	protected int getTypeFromElement(int property) {
		int type = 12345678;
		
		switch(property) {
		case 130:
			type = 1;
			break;
		case 131:
			type = 1;
			break;
		}
		
		return type;
	}
	
	/**
	 * With extra border option 0 on, wants type 15, a zero Length and getExtraBorderColor;
	 * otherwise 12345678 and nulls. A type or color change sets bit 2, and a width change sets bit
	 * 1.
	 */
	protected int doUpdateExtraBorder(boolean isEditMode) {
		int result = 0;
		
		int type = 12345678;
		Color clr = null;
		Length length = null;
		
		ViewOption viewOption = getViewOption();
		if(viewOption != null && viewOption.isExtraBorder(0)) {
			type = 	15;
				
			length = new Length(0.0F, 0);
			clr = getExtraBorderColor();
		}
		
		if(extraBorderType != type) {
			result |= 2;
			extraBorderType = type;
		}

		if(!isSameColor(extraBorderColor, clr)) {
			result |= 2;
			extraBorderColor = clr;
		}

		if(!isSameLength(extraBorderWidth, length)) {
			result |= 1;
			extraBorderWidth = length;
		}

		return result;
	}
	
	/**
	 * Takes only the parent's font family; the other font arguments are fixed, and bFont and mode
	 * are passed through.
	 */
	public CSSFont createFont(CSSFont bFont, boolean onChange, int mode) {
		String family = null;
		HTMLStyle p = getParentStyle();
		if(p != null) {
			CSSFont font = p.getCSSFont();
			if(font != null) {
				family = font.getFamily();
			}
		}
		return createFont(bFont, family, 12345678, null, null, false, mode);
	}

	protected final void doIgnoreStyle() {
		ViewOption vo = getViewOption();
		// With rendering option 0, CSS lengths 27 to 30 on cssStyle are cleared.
		if(vo != null && vo.getRenderingOption() == 0) {
			if(cssStyle != null) {
				cssStyle.setLength(27, null);
				cssStyle.setLength(28, null);
				cssStyle.setLength(29, null);
				cssStyle.setLength(30, null);
			}		
		}	
	}

			
	/**
	 * A missing ViewOption surfaces as a NullPointerException and yields false; property 260 is
	 * true only for tables that are not layout tables.
	 */
	public boolean showVisualCue(int prop) {
		boolean result = false;
		try {
			switch(prop) {
				case 230 : {
					result = isLayoutTable && getViewOption().isVisualCue(1);
					break;
				}
				case 240 : {
					result = isLayoutTable && getViewOption().isVisualCue(3);
					break;
				}
				case 260 : {
					result = !isLayoutTable;
					break;
				}
			}
		}
		catch(NullPointerException e) {
			result = false;
		}
		return result; 
	}
	
	
	/**
	 * Layout tables never report edit mode; other tables defer to the superclass.
	 */
	public boolean isEditMode() {
		if(isLayoutTable ) return false;
		return super.isEditMode();
	}
	
}
