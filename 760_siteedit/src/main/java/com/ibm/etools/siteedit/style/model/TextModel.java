/*
 * Holds text styling values as strings, each starting empty, and writes a subset of them as either
 * a formatted "<text .../>" line or a DOM "text" element. Setters store values unchanged.
 * toFormattedString and addAttributes both read color, font-family, font-size, font-weight,
 * text-decoration and font-style, in that order, and skip any that is null or empty.
 */
package com.ibm.etools.siteedit.style.model;

import com.ibm.etools.siteedit.style.util.StyleUtility;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class TextModel extends StyleComponent {
	/**
	 * An empty string marks a value as unset, and both outputs treat null the same way, so setting
	 * a value to null or "" leaves it out.
	 */
	private String fontSize   = "";
	private String fontFamily = "";
	private String color = "";
	private String verticalAlign = "";
	private String textAlign = "";
	private String rotationAngle = "";
	private String linkColor = "";
	private String visitedColor = "";
	private String activeColor = "";
	private String fontWeight = "";
	private String textDecoration = "";
	private String fontStyle = "";

	/**
	 * Returns false here, so callers can tell a real model from the instance built by newNull.
	 */
	public boolean isNull(){return false;}
	/**
	 * The declared return type means NullTextModel is a TextModel subclass.
	 */
	static TextModel newNull(){return new NullTextModel();}

	public TextModel() {
		super();
	}
	public void setFontSizeAttribute(String fontSize) { this.fontSize = fontSize; }
	public String getFontSizeAttribute() {return fontSize;}

	public void setFontFamilyAttribute(String fontFamily) { this.fontFamily = fontFamily; }
	public String getFontFamilyAttribute() {return fontFamily;}

	public void setColorAttribute(String color) { this.color = color; }
	public String getColorAttribute() {return color;}

	public void setVerticalAlignAttribute(String verticalAlign) { this.verticalAlign = verticalAlign; }
	public String getVerticalAlignAttribute() {return verticalAlign;}

	public void setTextAlignAttribute(String textAlign) { this.textAlign = textAlign; }
	public String getTextAlignAttribute() {return textAlign;}

	public void setRotationAngleAttribute(String rotationAngle) { this.rotationAngle = rotationAngle; }
	public String getRotationAngleAttribute() {return rotationAngle;}

	public void setLinkColorAttribute(String linkColor) { this.linkColor = linkColor; }
	public String getLinkColorAttribute() {return linkColor;}

	public void setVisitedColorAttribute(String visitedColor) { this.visitedColor = visitedColor; }
	public String getVisitedColorAttribute() {return visitedColor;}

	public void setActiveColorAttribute(String activeColor) { this.activeColor = activeColor; }
	public String getActiveColorAttribute() {return activeColor;}

	public void setFontStyleAttribute(String fontStyle) { this.fontStyle = fontStyle; }
	public String getFontStyleAttribute() {return fontStyle;}

	/**
	 * For example, with color "red" and font size "12" and everything else empty, this builds
	 * <text color="red" font-size="12"/> plus CRLF and then passes it to StyleUtility.indent with
	 * the given indent. Values are inserted between quotes as they are, with no escaping.
	 */
	public String toFormattedString(int indent) {
		StringBuffer sb = new StringBuffer();
		sb.append("<text");
		if (color != null && !color.equals("")) {
			sb.append(" color=\""+color+"\""); }
		if (fontFamily != null && !fontFamily.equals("")) {
			sb.append(" font-family=\""+fontFamily+"\""); }
		if (fontSize != null && !fontSize.equals("")) {
			sb.append(" font-size=\""+fontSize+"\""); }
		if (fontWeight != null && !fontWeight.equals("")) {
			sb.append(" font-weight=\""+fontWeight+"\""); }
		if (textDecoration != null && !textDecoration.equals("")) {
			sb.append(" text-decoration=\""+textDecoration+"\""); }
		if (fontStyle != null && !fontStyle.equals("")) {
			sb.append(" font-style=\""+fontStyle+"\""); }
		// Ends with a self-closing tag and a CRLF line ending.
		sb.append("/>\r\n");
		return StyleUtility.indent(sb.toString(), indent);
	}
	public void setFontWeightAttribute(String fontWeight) { this.fontWeight = fontWeight; }
	public String getFontWeightAttribute() {return fontWeight;}

	public void setTextDecorationAttribute(String textDecoration) { this.textDecoration = textDecoration; }
	public String getTextDecorationAttribute() {return textDecoration;}
	/**
	 * The element comes from doc but is not attached to it, so the caller must insert it into the
	 * tree.
	 */
	public Element getElement(Document doc) {
		Element e = doc.createElement("text");
		addAttributes(e);
		return e;
	}
	/**
	 * Uses the same six attributes and the same skip rule as toFormattedString. An attribute added
	 * to one output has to be added to the other to keep the two in step.
	 */
	private void addAttributes(Element e) {
		String attr;
		attr = getColorAttribute();
		if(attr != null && attr.length() != 0)
			e.setAttribute("color",attr);
		attr = getFontFamilyAttribute();
		if(attr != null && attr.length() != 0)
			e.setAttribute("font-family",attr);
		attr = getFontSizeAttribute();
		if(attr != null && attr.length() != 0)
			e.setAttribute("font-size",attr);
		attr = getFontWeightAttribute();
		if(attr != null && attr.length() != 0)
			e.setAttribute("font-weight",attr);
		attr = getTextDecorationAttribute();
		if(attr != null && attr.length() != 0)
			e.setAttribute("text-decoration",attr);
		attr = getFontStyleAttribute();
		if(attr != null && attr.length() != 0)
			e.setAttribute("font-style",attr);
	}
	public int getType() {return 15;}
}
