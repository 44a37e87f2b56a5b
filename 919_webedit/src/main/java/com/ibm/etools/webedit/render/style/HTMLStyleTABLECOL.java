/*
 * Caches a column element's width, align, valign and span attributes and answers renderer property
 * queries from them. doUpdateAttr sets bit 1 when the width or either alignment changes and bit 4
 * when the span changes, so callers can tell which kind of update is needed. checkHierarcy marks
 * the style invalid unless some ancestor has display type 4, the value HTMLStyleTABLE returns.
 */
package com.ibm.etools.webedit.render.style;

import com.ibm.etools.webedit.render.Length;

import org.w3c.dom.Element;

final class HTMLStyleTABLECOL extends HTMLStyleImpl {
	private Length fWidth		= null;
	private int halign = 12345678;
	private int valign = 12345678;
	
	private int fSpan = 1;
	
	protected int doUpdateAttr(boolean context) {
		int result = 0;

		Element elem = getDomElement();
		if(elem == null) {
			return result;
		}
		
		{
			Length wd = fWidth;

			String value = elem.getAttribute("width"); //$NON-NLS-1$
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
			// Both center and middle map to 3, right to 2, left to 1 and justify to 4; any other
			// value gives 12345678.
			int old = halign;

			String value = elem.getAttribute("align"); //$NON-NLS-1$
			if(value != null && value.length() > 0) {
				if(value.equalsIgnoreCase("center")) { //$NON-NLS-1$
					halign = 3;
				} else if(value.equalsIgnoreCase("middle")) { //$NON-NLS-1$
					halign = 3;
				} else if(value.equalsIgnoreCase("right")) { //$NON-NLS-1$
					halign = 2;
				} else if(value.equalsIgnoreCase("left")) { //$NON-NLS-1$
					halign = 1;
				} else if(value.equalsIgnoreCase("justify")) { //$NON-NLS-1$
					halign = 4;
				} else {
					halign = 12345678;
				}
			} else {
				halign = 12345678;
			}

			if(old != halign) result |= 1;
		}

		{
			// middle maps to 10, top to 8, bottom to 11 and baseline to 5; other values give
			// 12345678.
			int old = valign;

			String value = elem.getAttribute("valign"); //$NON-NLS-1$
			if(value != null && value.length() > 0) {
				if(value.equalsIgnoreCase("middle")) { //$NON-NLS-1$
					valign = 10;
				} else if(value.equalsIgnoreCase("top")) { //$NON-NLS-1$
					valign = 8;
				} else if(value.equalsIgnoreCase("bottom")) { //$NON-NLS-1$
					valign = 11;
				} else if(value.equalsIgnoreCase("baseline")) { //$NON-NLS-1$
					valign = 5;
				} else {
					valign = 12345678;
				}
			} else {
				valign = 12345678;
			}

			if(old != valign) result |= 1;
			
		}

		{
			// A non-numeric span falls back to 1. Zero or negative values are stored as parsed and
			// only raised to 1 when read, so span="0" stores 0, but properties 60 and 61 return 1.
			int old = fSpan;

			String value = elem.getAttribute("span"); //$NON-NLS-1$
			if(value != null && value.length() > 0) {
				try {
					fSpan = Integer.parseInt(value);
				} catch (NumberFormatException e) {
					fSpan = 1;
				}
			} else {
				fSpan = 1;
			}
			if(old != fSpan) result |= 4;
		}

		return result;
	}
	
	protected int getAlignFromElement(int property) {
		int result = 12345678;
		
		switch(property) {
		case 71:
			result = halign;
			break;
		case 70:
			result = valign;
			break;			
		}
		
		return result;
	}

	protected int getDisplayTypeFromElement() {
		return 10;		
	}

	protected int getIntegerFromElement(int property) {
		int result = 12345678;
		
		switch(property) {
		case 60:
		case 61:
			result = (fSpan > 0) ? fSpan : 1;	
			break;
		}
		
		return result;
	}

	protected Length getLengthFromElement(int property) {
		Length result = null;
		
		switch(property) {
		case 31:
			result = fWidth;
			break;
		}
		
		return result;
	}

	/**
	 * Walks every ancestor, not just the direct parent, and stops at the first one with display
	 * type 4.
	 */
	protected final void checkHierarcy() {
		invalidHierarcy = true;
		
		HTMLStyle p = getParentStyle();
		while(p != null) {
			if(p.getDisplayType() == 4) {
				invalidHierarcy = false;
				return;
			}
			p = p.getParentStyle();
		}
	}
}
