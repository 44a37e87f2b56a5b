/*
 * Styles a legend as a block with display type 25 and white-space mode 2. Its align attribute
 * gives the horizontal align, and it has fixed margins of 5.0 for properties 25 and 26.
 */
package com.ibm.etools.webedit.render.style;

import com.ibm.etools.webedit.render.Length;

import org.w3c.dom.Element;

public class HTMLStyleLEGEND extends HTMLStyleBLOCK {

	private static Length defMargin = new Length(5.0f, 0);
	
	private int align = 12345678;
	
	protected int doUpdateAttr(boolean primary) {
		int flag = 0;		

		Element elem = (Element) getDomElement();
		if (elem == null) {
			return flag;
		}		
		
		do {
			int orgalign = align;
			String value = elem.getAttribute("align"); //$NON-NLS-1$
			// Only "right", in any case, gives 2. Any other non-empty value gives 1, and an absent
			// or empty attribute gives 12345678.
			if (value != null && value.length() > 0) {
				if (value.equalsIgnoreCase("right")) { //$NON-NLS-1$
					align = 2;
				} else {
					align = 1;
				}
			} 
			else {
				align = 12345678;
			}
				
			// Bit 1 is set only when align differs from the value saved before parsing.
			if (orgalign != align) {
				flag |= 1;
			}
		} while (false);

		
		return flag;		
	}

	protected int getAlignFromElement(int prop) {
		int ret = 12345678;
		switch (prop) {
			case 71 :
				ret = this.align;
				break;
			default :
				break;
		}
		return ret;
	}

	protected int getDisplayTypeFromElement() {
		return 25;
	}

	/**
	 * Does not call the superclass, so every property other than 25 and 26 returns null.
	 */
	protected Length getLengthFromElement(int prop) {
		Length length = null;
		switch (prop) {
			case 25 :
			case 26 :
				length = defMargin;
				break;
			default :
				break;
		}
		return length;
	}

	protected int getWhiteSpaceFromElement() {
		return 2;
	}

}
