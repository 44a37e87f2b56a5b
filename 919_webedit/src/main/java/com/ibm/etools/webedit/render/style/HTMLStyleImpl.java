/*
 * Resolves an element's rendering property values by trying sources in a fixed order: the
 * element's CSS style, protected *FromElement hooks that subclasses may override, the default CSS
 * style, and the parent style when InheritPolicy allows it. Integer getters pass the lookup to the
 * next source while the result is 12345678, and object getters do so while it is null. While the
 * inherited invalidHierarcy flag is set, most getters return at once; checkHierarcy clears it. The
 * computed font is cached in the font field.
 */
package com.ibm.etools.webedit.render.style;

import com.ibm.etools.webedit.render.Length;
import com.ibm.etools.webedit.render.Style;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;

public class HTMLStyleImpl extends AbstractHTMLStyle {

	/**
	 * When true, getImage returns null for property 12 before any source is consulted; other
	 * properties are unaffected.
	 */
	protected boolean inhibitBackgroundImage = false;

	/*
	 * Lookup order: CSS style (border widths fall back to the initial value when a border style is set),
	 * element, default CSS style, then the parent style if the property is inherited.
	 * @see com.ibm.etools.webedit.render.Style#getLength(int)
	 */
	public final Length getLength(int property){
		if( invalidHierarcy == true ) {
			return null;
		}

	    Length length = cssStyle.getLength(property);
	    if( length == null ) {
		    switch( property ) {
				case 50:
				case 51:
				case 52:
				case 53:
					// Example: property 51 with no CSS length and a border style of 3 takes the
					// initial value; with a style of 1 or 12345678 it falls through to
					// extraBorderWidth from the element hook.
					int borderStyle = cssStyle.getBorderStyle(property);
					
					if (borderStyle != 1 &&
						borderStyle != 12345678) {
						length = CSSInitialValue.getInstance().getLength(property);
					}
					break;
			}
	    }
		// For properties 50 to 53, a non-null initial value means extraBorderWidth is never
		// consulted.
		if( length == null ) {
			length = getLengthFromElement(property);
		}
	    if( length == null && defaultCssStyle != null ) {
	        length = defaultCssStyle.getLength(property);
	    }
		
		if (length == null && InheritPolicy.inherit(6,property,this)) {
			Style parentStyle = getParentStyle();
			if ( parentStyle != null ) {
				// The parent runs its own full getLength, so the chain repeats up the ancestors
				// until a value is found or inheritance stops.
				length = parentStyle.getLength(property);
			}
		}
	    return length;
	}	

	/*
	 * hook (elementから得る)で長さが得られるのはBorder Width だけ
	 */
	protected Length getLengthFromElement(int property) {
		switch( property ) {
			case 50:
			case 51:
			case 52:
			case 53:
				return extraBorderWidth;
			default:
				return null;
		}
	}

	/*
	 * getIntegerFromElementで値が得られるものはない。
	 * @see com.ibm.etools.webedit.render.Style#getInteger(int)
	 */
	public final int getInteger(int property){
	    if(invalidHierarcy)
	        return 12345678;
	    // Unlike getLength, there is no parent fallback here: the result is CSS, then the hook,
	    // then the default CSS style.
	    int po = cssStyle.getInteger(property);
	    if( po != 12345678 )
	    	return po;

	    po = getIntegerFromElement(property);

	    if( po == 12345678 && defaultCssStyle != null ) {
	    	return defaultCssStyle.getInteger(property);
	    }
	    else {
			return po;
	    }
	}
	
	/*
	 * hook (elementから得る)で値が得られるものはない。
	 */
	protected int getIntegerFromElement(int property) {
		return 12345678;
	}

	protected int getDisplayTypeFromElement(){
		return 2;
	}	

	public final int getDisplayType(){
	    if(invalidHierarcy){
			return 2;
	    }
	    
		int type = cssStyle.getDisplayType();
		// The base hook returns 2, so the default CSS style is reached only when a subclass hook
		// returns 12345678.
		if( type == 12345678 ) {
			type = getDisplayTypeFromElement();
		}
		if( type == 12345678 && defaultCssStyle != null ){
			return defaultCssStyle.getDisplayType();
		}
		return type;
	}
	
	protected int getPositionTypeFromElement() {
		return 12345678;
	}
	
	public final int getPositionType(){
	    if(invalidHierarcy) {
	        return 12345678;
	    }
	    // Neither the default CSS style nor the parent is consulted for the position type.
	    int type = cssStyle.getPositionType();
		if( type == 12345678 ) {
			type = getPositionTypeFromElement();
	    }
	    return type;
	}
	
	protected int getBorderStyleFromElement(int property) {
		// The same extraBorderType is returned whatever property is asked for.
		return extraBorderType;
	}

	public final int getBorderStyle(int property) {
		if (invalidHierarcy) {
			return 12345678;
		}
		int borderStyle = cssStyle.getBorderStyle(property);
		if (borderStyle == 12345678) {
			borderStyle = getBorderStyleFromElement(property);
		}
		return borderStyle;
	}


	protected Color getColorFromElement(int property) {
		switch( property ) {
			case 50:
			case 51:
			case 52:
			case 53:
				return extraBorderColor;
		}
		return null;
	}	
	private final Color getColorSpecified(int property){
		Color c = cssStyle.getColor(property);
		if( c == null ) {
			c = getColorFromElement(property);
		}
	    if (c == null && defaultCssStyle != null) {
	        c = defaultCssStyle.getColor(property);
	    }
	    return c;
	}
	/*
	 * @see com.ibm.etools.webedit.render.Style#getColor(int)
	 */
	public final Color getColor(int property){
	    if(invalidHierarcy)
	        return null;
	    Color c = getColorSpecified(property);
		// Only the specified chain of this style is tried before going to the parent, whose
		// getColor repeats the whole lookup.
		if(  c == null && InheritPolicy.inherit(2,property,this)  ) {
			Style parentStyle = getParentStyle();
			if ( parentStyle != null ) {
				c = parentStyle.getColor(property);
			}
		}
	    return c;
	}
	
	public final Color getFGColor(){
	    Color c = getColor(10);
	    if(c == null){
	        // The parent must be an HTMLStyleImpl, otherwise the cast throws ClassCastException.
	        // This second try runs even when InheritPolicy refused inheritance for property 10 in
	        // getColor.
	        HTMLStyleImpl parentStyle = (HTMLStyleImpl)getParentStyle();
	        if(parentStyle != null){
	            c = parentStyle.getColor(10);
	        }
	    }
	    return c;
	}
	
	protected Image getImageFromElement(int property) {
		return null;
	}

	public final Image getImage(int property) {
		if(invalidHierarcy) {
			return null;
		}
		if (inhibitBackgroundImage && property == 12) {
			return null;
		}
		Image im = this.cssStyle.getImage(property);
		// Unlike the other getters, ancestors are searched before this element's hook and default
		// CSS style, and only each ancestor's CSS style is read, walking up until an image is
		// found or the chain ends.
		if( im == null && InheritPolicy.inherit(4,property,this)) {
			HTMLStyle parentStyle = getParentStyle();
			while (im == null && parentStyle != null){
				CSSStyle parentCSSStyle = parentStyle.getCSSStyle();
				if(parentCSSStyle != null) {
					im = parentCSSStyle.getImage(property);
				}
				parentStyle = parentStyle.getParentStyle();
			}
		}
		if( im == null ) {
			im = getImageFromElement(property);
		}
		if( im == null && defaultCssStyle != null ) {
			im = defaultCssStyle.getImage(property);
		}
		return im;
	}

	public void flush() {
		//no operation
	}
	
	protected void checkHierarcy() {
		// Clears the flag unconditionally, so after this call the guards in the getters let
		// lookups proceed.
		invalidHierarcy = false;
	}
	
	protected String getTextFromElement(int property){
	    return null;
	}
	
	public final String getText(int property) {
	    if( invalidHierarcy == true ){
	        return null;
	    }
	    String text = null;
	    if(text == null){
	        // Text comes only from the element hook; the CSS and default styles are not consulted.
	        text = getTextFromElement(property);
	    }
	    return text;
	}
	
	protected int getTypeFromElement(int property) {
		return 12345678;
	}
	
	/*
	 * Text decoration merges the CSS, element and inherited values.
	 * @see com.ibm.etools.webedit.render.Style#getType(int)
	 */
	public int getType(int property) {
		if ( invalidHierarcy ) {
			return 12345678;
		}

		if ( property == 150 ) {
			int parentTD = 12345678;
			if (InheritPolicy.inherit(8,property,this)) {
				Style parentStyle = getParentStyle();
				if( parentStyle != null )
					parentTD = parentStyle.getType(property);
			}
			// The CSS and element values are merged first, then the result is merged with the
			// parent's value, which is 12345678 when inheritance does not apply or there is no
			// parent.
			return mergeTextDecoration(mergeTextDecoration( cssStyle == null ? 12345678 : cssStyle.getType(property), getTypeFromElement(property)), parentTD );
		} 
		else {
			int type = 12345678;
			// Property 80 tries CSS, then the element hook, then the ancestors' CSS styles.
			if ( property == 80 ) {
				type = cssStyle.getType(property);
				if (type == 12345678) {
					type = getTypeFromElement(property);
				}
				if (type == 12345678 && InheritPolicy.inherit(8,property,this)) {
					HTMLStyle parentStyle = getParentStyle();
					while (type==12345678 && parentStyle!=null){
						CSSStyle parentCSSStyle = parentStyle.getCSSStyle();
						if(parentCSSStyle != null)
							type = parentCSSStyle.getType(property);
						parentStyle = parentStyle.getParentStyle();
					}
					// The fallback to 2 happens only inside the inheritance branch; if
					// InheritPolicy refuses, 12345678 can be returned.
					if ( type == 12345678 ) {
						type = 2;
					}
				}
				return type;
			}
			// For the remaining properties the element hook comes last, after the walk over the
			// ancestors' CSS styles.
			type = cssStyle.getType(property);
			if ( type == 12345678 && InheritPolicy.inherit(8,property,this)) {
				HTMLStyle parentStyle = getParentStyle();
				while (type==12345678 && parentStyle!=null){
					CSSStyle parentCSSStyle = parentStyle.getCSSStyle();
					if(parentCSSStyle != null)
						type = parentCSSStyle.getType(property);
					parentStyle = parentStyle.getParentStyle();
				}
			}
			return type != 12345678 ? type : getTypeFromElement(property);
		}
	}

	/*
	  * hook (elementから得る)で値が得られるものはない。
	  */
	protected int getUITypeFromElement(int property) {
		return 12345678;
	}

	public final int getUIType(int property) {
		if (invalidHierarcy) {
			return 12345678;
		}
		// No default CSS style or parent is consulted for UI types.
		int type = cssStyle.getUIType(property);
		if (type != 12345678) {
			return type;
		}
		return getUITypeFromElement(property);
	}
	
	public final int getAlign(int property) {
	    if(invalidHierarcy)
	        return 12345678;
	    int align = getAlignSpecified(property);
		if( align == 12345678 ) {
			// The parent's getAlign applies its own specified chain and inheritance, so alignment
			// can come from any ancestor.
			if (InheritPolicy.inherit(0,property,this)) {
				Style parentStyle = getParentStyle();
				if (parentStyle != null) {
					align = parentStyle.getAlign(property);
				}
			}
	    }
	    return align;
	}
	
	protected int getAlignFromElement(int property) {
		return 12345678;
	}

	private final int getAlignSpecified(int property) {
		int align = cssStyle.getAlign(property);
		if (align == 12345678) {
			align = getAlignFromElement(property);
		}
		if (align == 12345678 && defaultCssStyle != null ) {
			align = defaultCssStyle.getAlign(property);
		}
		return align;
	}		
	
	protected int getWhiteSpaceFromElement() {
		return 12345678;
	}

	public final int getWhiteSpace() {
		if(invalidHierarcy)
	        return 12345678;
		
		int white = cssStyle.getWhiteSpace();
		if( white == 12345678 ) {
			white = getWhiteSpaceFromElement();
		}
		if( white == 12345678 && defaultCssStyle != null ) {
			white = defaultCssStyle.getWhiteSpace();
		}
		// Inheritance is checked with property 0 rather than a white-space property number, and
		// the parent's result is returned without further checks.
		if( white == 12345678 && InheritPolicy.inherit(10, 0, this)) {
			Style parentStyle = getParentStyle();
			if (parentStyle != null) {
				return parentStyle.getWhiteSpace();
			}
		}
	    return white;
	}
	
	/*
	 * Without an inherited font, the base proportional font of the view option is used.
	 */
	public final CSSFont getCSSFont() {
		// The font is computed once and then reused until the font field is cleared elsewhere.
		if (font == null) {
			CSSFont parentFont = null; 
			HTMLStyle parentStyle = getParentStyle();
			// With a parent and inheritance allowed, the new font derives from the parent's font;
			// otherwise it derives from the view option's base proportional font, or from null
			// when there is none.
			if ( parentStyle != null && InheritPolicy.inherit(3,38,this)) {	
				parentFont = parentStyle.getCSSFont();
				font = createFont(parentFont,false,0);
			} 
			else {
				ViewOption viewOption = getViewOption();
				if(viewOption != null){
					FontAttr baseFont = viewOption.getBaseFontPropotional();
					if (baseFont != null ){
						parentFont = CSSFontPool.getInstance().getFont(baseFont.getFace(),0,400,new Length(baseFont.getPoints(),7));
					}
				}
				font = createFont(parentFont,false,0);
				// The font taken from the pool is released once createFont has used it, keeping
				// each getFont paired with a releaseFont; the parent's font is not released in the
				// other branch.
				if (parentFont != null){
					CSSFontPool.getInstance().releaseFont(parentFont);
				}
			}
		}
		return font;
	}
}
