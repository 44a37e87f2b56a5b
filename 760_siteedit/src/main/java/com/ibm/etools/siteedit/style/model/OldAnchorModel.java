package com.ibm.etools.siteedit.style.model;

import com.ibm.etools.siteedit.style.util.StyleUtility;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Anchor style whose element tag is its name, set by subclasses through the protected setter. The
 * font attributes default to "" and are written only when non-empty.
 */
public class OldAnchorModel extends StyleComponent {

	/* name of this anchor, used as its element tag name */
	private String name;

	private String color = "";
	private String fontFamily = "";
	private String fontSize = "";
	private String fontWeight = "";
	private String textDecoration = "";
	private String fontStyle = "";

	/**
	 * Protected so that only subclasses and this package create anchors, each of which should set
	 * a name.
	 */
	protected OldAnchorModel() {
	}

	/**
	 * Sets the name.
	 * @param name The name to set
	 */
	protected void setName(String name) {
		this.name = name;
	}

	/**
	 * Sets the color.
	 * @param color The color to set
	 */
	public void setColorAttribute(String color) {
		this.color = color;
	}

	/**
	 * Returns the color.
	 * @return String
	 */
	public String getColorAttribute() {
		return color;
	}

	/**
	 * Sets the fontFamily.
	 * @param fontFamily The fontFamily to set
	 */
	public void setFontFamilyAttribute(String fontFamily) {
		this.fontFamily = fontFamily;
	}

	/**
	 * Returns the fontFamily.
	 * @return String
	 */
	public String getFontFamilyAttribute() {
		return fontFamily;
	}

	/**
	 * Sets the fontSize.
	 * @param fontSize The fontSize to set
	 */
	public void setFontSizeAttribute(String fontSize) {
		this.fontSize = fontSize;
	}

	/**
	 * Returns the fontSize.
	 * @return String
	 */
	public String getFontSizeAttribute() {
		return fontSize;
	}

	/**
	 * Sets the fontWeight.
	 * @param fontWeight The fontWeight to set
	 */
	public void setFontWeightAttribute(String fontWeight) {
		this.fontWeight = fontWeight;
	}

	/**
	 * Returns the fontWeight.
	 * @return String
	 */
	public String getFontWeightAttribute() {
		return fontWeight;
	}

	/**
	 * Sets the textDecoration.
	 * @param textDecoration The textDecoration to set
	 */
	public void setTextDecorationAttribute(String textDecoration) {
		this.textDecoration = textDecoration;
	}

	/**
	 * Returns the textDecoration.
	 * @return String
	 */
	public String getTextDecorationAttribute() {
		return textDecoration;
	}

	/**
	 * Sets the fontStyle.
	 * @param fontStyle The fontStyle to set
	 */
	public void setFontStyleAttribute(String fontStyle) {
		this.fontStyle = fontStyle;
	}

	/**
	 * Returns the fontStyle.
	 * @return String
	 */
	public String getFontStyleAttribute() {
		return fontStyle;
	}

	/**
	 * Produces a self-closing tag, for example color "red" alone gives <name color="red"/>
	 * followed by CRLF. Attributes appear in a fixed order: color, font-family, font-size,
	 * font-weight, text-decoration, font-style.
	 */
	public String toFormattedString(int indent) {
		String attrs = "";
		if (color != null && !color.equals(""))
			attrs += " color=" + "\"" + color + "\"";
		if (fontFamily != null && !fontFamily.equals(""))
			attrs += " font-family=" + "\"" + fontFamily + "\"";
		if (fontSize != null && !fontSize.equals(""))
			attrs += " font-size=" + "\"" + fontSize + "\"";
		if (fontWeight != null && !fontWeight.equals(""))
			attrs += " font-weight=" + "\"" + fontWeight + "\"";
		if (textDecoration != null && !textDecoration.equals(""))
			attrs += " text-decoration=" + "\"" + textDecoration + "\"";
		if (fontStyle != null && !fontStyle.equals(""))
			attrs += " font-style=" + "\"" + fontStyle + "\"";

		// name is never initialised here; if setName was not called, the tag reads "<null".
		return StyleUtility.indent("<" + name + attrs + "/>" + "\r\n", indent);

	}

	/**
	 * The name must be set before this is called, since it becomes the DOM tag name.
	 */
	public Element getElement(Document document) {
		Element element = document.createElement(name);
		addAttributes(element);
		return element;
	}

	/**
	 * Same attribute order and empty-or-null skipping as toFormattedString, so the text and DOM
	 * forms agree.
	 */
	private void addAttributes(Element element) {
		// color
		String colorAttribute = getColorAttribute();
		if (colorAttribute != null && colorAttribute.length() != 0) {
			element.setAttribute("color", colorAttribute);
		}

		// font-family
		String fontFamilyAttribute = getFontFamilyAttribute();
		if (fontFamilyAttribute != null && fontFamilyAttribute.length() != 0) {
			element.setAttribute("font-family", fontFamilyAttribute);
		}

		// font-size
		String fontSizeAttribute = getFontSizeAttribute();
		if (fontSizeAttribute != null && fontSizeAttribute.length() != 0) {
			element.setAttribute("font-size", fontSizeAttribute);
		}

		// font-weight
		String fontWeightAttribute = getFontWeightAttribute();
		if (fontWeightAttribute != null && fontWeightAttribute.length() != 0) {
			element.setAttribute("font-weight", fontWeightAttribute);
		}

		// text-decoration
		String textDecorationAttribute = getTextDecorationAttribute();
		if (textDecorationAttribute
			!= null && textDecorationAttribute.length() != 0) {
			element.setAttribute("text-decoration", textDecorationAttribute);
		}

		// font-style
		String fontStyleAttribute = getFontStyleAttribute();
		if (fontStyleAttribute != null && fontStyleAttribute.length() != 0) {
			element.setAttribute("font-style", fontStyleAttribute);
		}

	}

	/**
	 * @see StyleComponent#getType()
	 */
	public int getType() {
		return 9;
	}
}
