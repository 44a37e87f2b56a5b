/*
 * Package-private row-group style that maps align and valign to alignment codes, just as the area
 * row style does. It takes its display type from the element's tag name during init. init must run
 * before getDisplayTypeFromElement, because type stays 0 until then. Every update reports bit 1.
 */
package com.ibm.etools.siteedit.layout.style;

import com.ibm.etools.webedit.render.style.HTMLStyleImpl;
import com.ibm.etools.webedit.render.style.StyleOwner;

import org.w3c.dom.Element;

class LayoutStyleLAYOUTAREASET
		extends HTMLStyleImpl
{
	/**
	 * Display type chosen in init from the tag name.
	 */
	private int type;
	private int halign = 12345678;
	private int valign = 12345678;

	protected int doUpdateAttr(boolean viewOnly)
	{
		int diffBits = 0;
		Element element = getDomElement();
		if (element == null) {
			return diffBits;
		}
		String attr = element.getAttribute("align");
		if ((attr != null) && (attr.length() > 0))
		{
			if (attr.equalsIgnoreCase("center")) {
				this.halign = 3;
			} else if (attr.equalsIgnoreCase("middle")) {
				this.halign = 3;
			} else if (attr.equalsIgnoreCase("right")) {
				this.halign = 2;
			} else if (attr.equalsIgnoreCase("left")) {
				this.halign = 1;
			} else if (attr.equalsIgnoreCase("justify"))
				this.halign = 4;
			else {
				this.halign = 12345678;
			}
		} else {
			this.halign = 12345678;
		}
		// Bit 1 is set for each attribute, whatever its value.
		diffBits |= 1;
		attr = element.getAttribute("valign");
		if ((attr != null) && (attr.length() > 0))
		{
			if (attr.equalsIgnoreCase("middle")) {
				this.valign = 10;
			} else if (attr.equalsIgnoreCase("top")) {
				this.valign = 8;
			} else if (attr.equalsIgnoreCase("bottom")) {
				this.valign = 11;
			} else if (attr.equalsIgnoreCase("baseline"))
				this.valign = 5;
			else {
				this.valign = 12345678;
			}
		} else {
			this.valign = 12345678;
		}
		diffBits |= 1;
		return diffBits;
	}

	protected int getAlignFromElement(int styleType)
	{
		int rc = 12345678;
		switch (styleType) {
			case 70 :
				rc = this.valign;
				break;
			case 71 :
				rc = this.halign;
				break;
		}

		return rc;
	}

	protected int getDisplayTypeFromElement()
	{
		return this.type;
	}

	public void init(StyleOwner owner)
	{
		super.init(owner);
		// Needs a non-null DOM element. After lower-casing the tag, thead gives 7, tfoot gives 8,
		// and tbody or any other name gives 9.
		String tagName = getDomElement().getNodeName().toLowerCase();
		if (tagName.equals("tbody"))
			this.type = 9;
		else
			if (tagName.equals("thead"))
				this.type = 7;
			else
				if (tagName.equals("tfoot"))
					this.type = 8;
				else
					this.type = 9;
	}
}
