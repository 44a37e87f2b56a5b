/*
 * Style for an option-group element laid out as a block, with defaults that differ between WML and
 * plain HTML documents. init records the WML flag first, doUpdateAttr refreshes the disabled flag
 * from the DOM element, and the lookup methods branch on both fields. doIgnoreStyle clears layout
 * CSS only when the rendering option is 0, the opposite of the case where a disabled group reports
 * UI type 1.
 */
package com.ibm.etools.webedit.render.internal.style.extended;

import com.ibm.etools.xve.renderer.style.Length;
import com.ibm.etools.xve.renderer.style.RenderOption;
import com.ibm.etools.xve.renderer.style.Style;
import com.ibm.etools.xve.renderer.style.StyleOwner;
import com.ibm.etools.xve.renderer.style.XMLStyle;
import com.ibm.etools.xve.renderer.style.html.HTMLStyleBLOCK;

import org.w3c.dom.Element;

public class HTMLStyleOPTGROUP extends HTMLStyleBLOCK {

	private static final Length ZERO_PIXEL = new Length(0f, 0);
	private boolean fDisabled = false;
	private boolean isWML;

	private static final Length default_text_indent = new Length( 3.0f, 2 );
	private static final Length default_wml_height = new Length( 1.0f, 2 );

	protected final int getDisplayTypeByDefault() {
		return 23;
	}

	/**
	 * Returns OR-ed change bits: 2 when the disabled attribute appears or disappears, and 0x10 on
	 * every call in a WML document; a null DOM element returns 0 and leaves fDisabled unchanged.
	 */
	protected int doUpdateAttr(boolean force) {
		int result = 0;
		Element element = getDomElement();
		if (element == null) return result;
		result |= doUpdateBidi(element);
		boolean oldValue = this.fDisabled;
		this.fDisabled = element.getAttributeNode("disabled") != null;
		if (oldValue != this.fDisabled) {
			result |= 2;
		}
		if(isWML)
		{
			result |= 0x10;
		}
		return result;
	}

	protected final int getUITypeFromElement(int prop) {
		switch (prop) {
			case 110 :
				if(isWML)
				{
					return 48;
				}
				return 44;
			// Example: a disabled group with rendering option 3 gives 1, while rendering option 0
			// or an enabled group falls through to 12345678.
			case 191 :
				if (this.fDisabled) {

					RenderOption option = getRenderOption();
					if (option != null && option.getRenderingOption() != 0)
						return 1;
				} 
				return 12345678;
			// The value comes from the parent style, not from this element.
			case 193 :
				Style style = getParentStyle();
				if(style != null)
					return style.getUIType(prop);
				return 12345678;
			default :
				return 12345678;
		}
	}

	@Override
	protected Length getLengthByDefault(int prop) {
		// Unmatched properties return null here instead of deferring to the superclass.
		switch (prop) {
			case 41 :
				if( ! isWML )
					return default_text_indent;
				else
					return null;
			case 32 :
				if(isWML) 
					return default_wml_height;
				else 
					return null;
			default :
				return null;
		}
	}

	protected final void doIgnoreStyle() {
		RenderOption option = getRenderOption();
		if (option != null && option.getRenderingOption() == 0 && cssStyle != null) {
			cssStyle.setType(150, 12345678);
			cssStyle.setLength(20, ZERO_PIXEL);
			cssStyle.setLength(39, ZERO_PIXEL);
			cssStyle.setLength(41, null);
			// border
			cssStyle.setBorderStyle(50, 1);
			cssStyle.setBorderStyle(51, 1);
			cssStyle.setBorderStyle(52, 1);
			cssStyle.setBorderStyle(53, 1);
			cssStyle.setLength(50, ZERO_PIXEL);
			cssStyle.setLength(51, ZERO_PIXEL);
			cssStyle.setLength(52, ZERO_PIXEL);
			cssStyle.setLength(53, ZERO_PIXEL);
			cssStyle.setColor(50, null);
			cssStyle.setColor(51, null);
			cssStyle.setColor(52, null);
			cssStyle.setColor(53, null);
			cssStyle.setLength(23, null);
			cssStyle.setLength(24, null);
			cssStyle.setLength(25, null);
			cssStyle.setLength(26, null);
			cssStyle.setLength(27, null);
			cssStyle.setLength(28, null);
			cssStyle.setLength(29, null);
			cssStyle.setLength(30, null);

			cssStyle.setText(38, null);
			cssStyle.setInteger(38, 12345678);
			cssStyle.setFontWeight(null);
			cssStyle.setLength(38, null);
		}
	}

	/**
	 * Starts invalid and clears the flag at the first ancestor with display type 23 whose UI type
	 * 110 is 42, or 49 in WML; with no parent style it stays invalid.
	 */
	protected final void checkHierarchy() {
		invalidHierarchy = true;
		XMLStyle style = getParentStyle();
		while (style != null) {
			if (style.getDisplayType() == 23) {
				if (style.getUIType(110) == 42 ||  (isWML && (style.getUIType(110) == 49)) ) {
					invalidHierarchy = false;
					break;
				}
			}
			style = style.getParentStyle();
		}
	}

	@Override
	public void init(StyleOwner styleOwner){
		// Set before super.init so the flag already holds if the superclass initialization calls
		// these overrides.
		isWML = WMLUtil.isWML(styleOwner);
		super.init(styleOwner);
	}
}
