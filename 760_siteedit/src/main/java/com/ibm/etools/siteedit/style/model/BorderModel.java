/*
 * Stores a border's width, colour and style as strings and renders them either as a self-closing
 * border tag or as a DOM border element, leaving out any value that is null or empty.
 */
package com.ibm.etools.siteedit.style.model;

import com.ibm.etools.siteedit.style.util.StyleUtility;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class BorderModel extends StyleComponent {

	private String width = "";
	private String color = "";
	private String style = "";
	
	public boolean isNull() { return false; }
	static BorderModel newNull() { return new NullBorderModel(); }
	

	public void setWidthAttribute(String image) {
		this.width = image;
	}

	public String getWidthAttribute() {
		return width;
	}

	public void setColorAttribute(String color) {
		this.color = color;
	}

	public String getColorAttribute() {
		return color;
	}

	public void setStyleAttribute(String style) {
		this.style = style;
	}

	public String getStyleAttribute() {
		return style;
	}

	/**
	 * Generate a string representation for the border
	 */
	public String toFormattedString(int indent) {
		String start;
		String attributes = "";
		
		// Attributes appear in the order colour, width, style. With only width "1px" and style
		// "solid" set, the line before indentation is <border width="1px" style="solid"/>.
		if (color != null && !color.equals(""))	 {
			attributes += " color=\"" + color + "\"";
		}

		if (width != null && !width.equals(""))	 {
			attributes += " width=\"" + width + "\"";
		}

		if (style != null && !style.equals(""))	 {
			attributes += " style=\"" + style + "\"";
		}

		start = "<border" + attributes + "/>\r\n";

		return StyleUtility.indent(start, indent);
	}

	/**
	 * Generate a element for the border
	 */
	public Element getElement(Document doc) {
		Element element = doc.createElement("border");
		addAttributes(element);
		return element;
	}
	
	/**
	 * Uses the same order and the same null-or-empty check as toFormattedString, so both forms
	 * carry matching attributes.
	 */
	private void addAttributes(Element element) {
	
		String s = getColorAttribute();
		if (s != null && s.length() != 0)
			element.setAttribute("color", s);

		s = getWidthAttribute();
		if (s != null && s.length() != 0)
			element.setAttribute("width", s);

		s = getStyleAttribute();
		if (s != null && s.length() != 0)
			element.setAttribute("style", s);
	}
	
	public int getType() {
    	return 19;
    }
}
