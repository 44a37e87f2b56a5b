/*
 * Style for an option element laid out as a block, tracking its selected and disabled attributes
 * and, in WML documents, the multiple flag and value of the nearest enclosing WML select style.
 * doUpdateAttr refreshes these fields, and getUITypeFromElement and getLengthByDefault read them,
 * so the padding for 29 depends on fMultiple having been updated. checkHierarchy accepts the
 * option only under a suitable ancestor, and doIgnoreStyle resets layout CSS when the rendering
 * option is 0.
 */
package com.ibm.etools.webedit.render.internal.style.extended;

import com.ibm.etools.xve.renderer.style.Length;
import com.ibm.etools.xve.renderer.style.RenderOption;
import com.ibm.etools.xve.renderer.style.StyleOwner;
import com.ibm.etools.xve.renderer.style.XMLStyle;
import com.ibm.etools.xve.renderer.style.html.HTMLStyleBLOCK;

import org.w3c.dom.Element;

public class HTMLStyleOPTION extends HTMLStyleBLOCK {

	private static final Length ZERO_PIXEL = new Length(0f, 0);
	private static final Length default_hpadding = new Length(3.0f, 0);

	private static final Length default_wml_padding = new Length(17.0f, 0);

	private static final Length default_wml_offset = new Length(4.0f, 0);
	private static final Length default_wml_margin = new Length(2.0f, 0);
	private boolean fSelected = false;
	private boolean fDisabled = false;
	private boolean isWML = false;

	private boolean fMultiple = false;
	private String fIValue;

	/**
	 * Result bits: 2 when selected, disabled or the select's value changes, 1 when the multiple
	 * flag changes; a null DOM element returns 0.
	 */
	protected int doUpdateAttr(boolean force) {
		int result = 0;
		Element element = getDomElement();
		if (element == null) return result;
		result |= doUpdateBidi(element);
		boolean oldValue = this.fSelected;
		this.fSelected = element.getAttributeNode("selected") != null;
		if (oldValue != this.fSelected)
			result |= 2;
		oldValue = this.fDisabled;
		this.fDisabled = element.getAttributeNode("disabled") != null;
		if (oldValue != this.fDisabled) {
			result |= 2;
		}

		if(isWML)
		{	// take the multiple flag and ivalue from the enclosing WML select
			boolean newMultipleVal = false;
			String newIValueVal = null;

			XMLStyle pstyle = getParentStyle();
			// Walks up to the first WMLStyleSELECT ancestor; with none, multiple resets to false
			// and the value to null.
			while( pstyle != null )
			{
				if( pstyle instanceof WMLStyleSELECT )
				{
					// Multiple holds only when the select reports UI type 1 for property 193.
					newMultipleVal = pstyle.getUIType(193) == 1;
					newIValueVal = pstyle.getText(100);
					break;
				}
				pstyle = pstyle.getParentStyle();
			}

			if( newIValueVal != this.fIValue )
			{
				this.fIValue = newIValueVal;
				result |= 2;
			}
			if( newMultipleVal != this.fMultiple )
			{
				this.fMultiple = newMultipleVal;
				result |= 1;
			}
		}
		return result;
	}

	protected final int getDisplayTypeByDefault() {
		return 23;
	}

	@Override
	protected Length getLengthByDefault(int prop) {
		switch (prop) {
			case 23 :
			case 24 :
				if (isWML)
					return default_wml_margin;
				else
					return super.getLengthByDefault(prop);
			// 27 and 28 give null in both modes, bypassing the superclass default.
			case 27 :
			case 28 :
				return null;
			// Example: a WML option inside a multiple select gets the 17-unit padding; a single
			// select or an HTML document gets null.
			case 29 :
				if (isWML && fMultiple)
					return default_wml_padding;
				return null;
			case 30 :
				if(isWML) return null;
				else return default_hpadding;
			case 37 :
				if (isWML)
					return default_wml_offset;
				else
					return super.getLengthByDefault(prop);
		}
		return super.getLengthByDefault(prop);
	}

	protected final int getUITypeFromElement(int prop) {
		switch (prop) {
			case 110 :
				if (isWML)
					return 47;
				else
					return 43;
			case 191 :
				if (this.fDisabled) {

					RenderOption option = getRenderOption();
					if (option != null && option.getRenderingOption() != 0)
						return 1;
				} 
				return 12345678;
			// An option without the selected attribute gives 12345678.
			case 192 :
				if (this.fSelected)
					return 1;
				else
					return 12345678;
			default :
				return 12345678;
		}
	}

	protected final void doIgnoreStyle() {
		RenderOption option = getRenderOption();
		if (option != null && option.getRenderingOption() == 0 && cssStyle != null) {
			// position
			cssStyle.setPositionType(72, 12345678);
			cssStyle.setLength(31, null);
			cssStyle.setLength(32, null);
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
	 * Same search as the group style: valid only under a display-type-23 ancestor whose UI type
	 * 110 is 42, or 49 in WML, so a group ancestor reporting 44 or 48 does not count.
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
		// Set before super.init, as in the group style.
		isWML = WMLUtil.isWML(styleOwner);
		super.init(styleOwner);
	}
}
