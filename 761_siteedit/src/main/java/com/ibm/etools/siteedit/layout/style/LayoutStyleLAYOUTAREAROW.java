/*
 * Row style for layout areas: maps the align and valign attributes to alignment codes and reports
 * display type 6. Unknown or missing values reset to 12345678, and every update reports bit 1.
 */
package com.ibm.etools.siteedit.layout.style;

import com.ibm.etools.webedit.render.style.HTMLStyleImpl;

import org.w3c.dom.Element;

public class LayoutStyleLAYOUTAREAROW extends HTMLStyleImpl {
	private int halign = 12345678;
	private int valign = 12345678;
	private String url = null;

	protected int doUpdateAttr(boolean viewOnly) {
		int diffBits = 0;
		Element element = getDomElement();
		if (element == null)
			return diffBits;

		// center and middle both give 3, right gives 2, left 1 and justify 4, matched ignoring
		// case.
		String attr = element.getAttribute("align"); //$NON-NLS-1$
		if (attr != null && attr.length() > 0) {
			if (attr.equalsIgnoreCase("center")) { //$NON-NLS-1$
				this.halign = 3;
			} else if (attr.equalsIgnoreCase("middle")) { //$NON-NLS-1$
				this.halign = 3;
			} else if (attr.equalsIgnoreCase("right")) { //$NON-NLS-1$
				this.halign = 2;
			} else if (attr.equalsIgnoreCase("left")) { //$NON-NLS-1$
				this.halign = 1;
			} else if (attr.equalsIgnoreCase("justify")) { //$NON-NLS-1$
				this.halign = 4;
			} else {
				this.halign = 12345678;
			}
		} else {
			this.halign = 12345678;
		}

		// middle gives 10, top 8, bottom 11 and baseline 5.
		attr = element.getAttribute("valign"); //$NON-NLS-1$
		if (attr != null && attr.length() > 0) {
			if (attr.equalsIgnoreCase("middle")) { //$NON-NLS-1$
				this.valign = 10;
			} else if (attr.equalsIgnoreCase("top")) { //$NON-NLS-1$
				this.valign = 8;
			} else if (attr.equalsIgnoreCase("bottom")) { //$NON-NLS-1$
				this.valign = 11;
			} else if (attr.equalsIgnoreCase("baseline")) { //$NON-NLS-1$
				this.valign = 5;
			} else {
				this.valign = 12345678;
			}
		} else {
			this.valign = 12345678;
		}
		diffBits |= 1;

		return diffBits;
	}

	/**
	 * Type 71 returns the horizontal alignment and type 70 the vertical one.
	 */
	protected int getAlignFromElement(int type) {
		int rc = 12345678;

		switch (type) {
			case 71 :
				rc = this.halign;
				break;
			case 70 :
				rc = this.valign;
				break;
		}

		return rc;
	}

	protected int getDisplayTypeFromElement() {
		return 6;
	}

}
