/*
 * Holds the style properties of one heading element, whose tag name comes from setName, and writes
 * them out in two forms: toFormattedString builds a self-closing tag as a text line, and
 * getElement builds a DOM element with the same attribute names. Every style property is a string
 * that starts empty. Both writers skip any property that is null or empty, so an unset value never
 * appears as an attribute. The tag name has no default, so setName must run before either writer.
 */
package com.ibm.etools.siteedit.style.model;

import com.ibm.etools.siteedit.style.util.StyleUtility;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * H1-H6 model for style editor.
 * 
 * 
 */
public class HModel extends StyleComponent {

	/**
	 * The tag name for both output forms. It stays null until setName is called, unlike the style
	 * fields below, which start as empty strings.
	 */
	private String name;

	private String backgroundColor = ""; //$NON-NLS-1$
	private String backgroundImage = ""; //$NON-NLS-1$

	private String color = ""; //$NON-NLS-1$

	private String fontFamily = ""; //$NON-NLS-1$
	private String fontSize = ""; //$NON-NLS-1$
	private String fontWeight = ""; //$NON-NLS-1$

	private String textDecoration = ""; //$NON-NLS-1$

	private String align = ""; //$NON-NLS-1$

	private String fontStyle = ""; //$NON-NLS-1$

	/**
	 * The constructor is protected, so instances come from subclasses or from this package, and
	 * those callers must supply the tag name through setName.
	 */
	protected HModel() {
	}
	protected void setName(String name) {
		this.name = name;
	}

	public void setBGColorAttribute(String result) {
		backgroundColor = result;
	}
	public String getBGColorAttribute() {
		return backgroundColor;
	}

	public void setBGImageAttribute(String result) {
		backgroundImage = result;
	}
	public String getBGImageAttribute() {
		return backgroundImage;
	}

	public void setColorAttribute(String result) {
		color = result;
	}
	public String getColorAttribute() {
		return color;
	}

	public void setFontFamilyAttribute(String result) {
		fontFamily = result;
	}
	public String getFontFamilyAttribute() {
		return fontFamily;
	}

	public void setFontSizeAttribute(String result) {
		fontSize = result;
	}
	public String getFontSizeAttribute() {
		return fontSize;
	}

	public void setFontWeightAttribute(String result) {
		fontWeight = result;
	}
	public String getFontWeightAttribute() {
		return fontWeight;
	}

	public void setTextDecorationAttribute(String result) {
		textDecoration = result;
	}
	public String getTextDecorationAttribute() {
		return textDecoration;
	}

	public void setAlignAttribute(String result) {
		align = result;
	}
	public String getAlignAttribute() {
		return align;
	}

	public void setFontStyleAttribute(String result) {
		fontStyle = result;
	}
	public String getFontStyleAttribute() {
		return fontStyle;
	}

	/**
	 * Attributes are appended in a fixed order: align, background-color, background-image, color,
	 * font-family, font-size, font-weight, text-decoration, font-style. Each one is a space, the
	 * name and the quoted value. For example, name h2 with color blue and fontWeight bold gives
	 * <h2 color="blue" font-weight="bold"/> followed by CRLF, and that line then goes to
	 * StyleUtility.indent with indentLevel.
	 */
	public String toFormattedString(int indentLevel) {

		String attributes = ""; //$NON-NLS-1$

		if ((align != null) && !align.equals("")) { //$NON-NLS-1$
			attributes += (" align=\"" + align + "\""); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if ((backgroundColor != null) && !backgroundColor.equals("")) { //$NON-NLS-1$
			attributes += (" background-color=\"" + backgroundColor + "\""); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if ((backgroundImage != null) && !backgroundImage.equals("")) { //$NON-NLS-1$

			attributes += (" background-image=\"" + backgroundImage + "\""); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if ((color != null) && !color.equals("")) { //$NON-NLS-1$
			attributes += (" color=\"" + color + "\""); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if ((fontFamily != null) && !fontFamily.equals("")) { //$NON-NLS-1$
			attributes += (" font-family=\"" + fontFamily + "\""); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if ((fontSize != null) && !fontSize.equals("")) { //$NON-NLS-1$
			attributes += (" font-size=\"" + fontSize + "\""); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if ((fontWeight != null) && !fontWeight.equals("")) { //$NON-NLS-1$
			attributes += (" font-weight=\"" + fontWeight + "\""); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if ((textDecoration != null) && !textDecoration.equals("")) { //$NON-NLS-1$
			attributes += (" text-decoration=\"" + textDecoration + "\""); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if ((fontStyle != null) && !fontStyle.equals("")) { //$NON-NLS-1$
			attributes += (" font-style=\"" + fontStyle + "\""); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// The tag always closes itself and ends with CRLF. With no style set, the line is just the
		// name in angle brackets with a closing slash.
		String line = "<" + name + attributes + "/>\r\n"; //$NON-NLS-2$ //$NON-NLS-1$

		line = StyleUtility.indent(line, indentLevel);

		return line;

	}

	/**
	 * Uses the same attribute names and skip rules as toFormattedString, but sets them on a new
	 * element from doc instead of joining them into text. The element is returned without being
	 * appended to the document.
	 */
	public Element getElement(Document doc) {
		Element result = doc.createElement(name);
		addAttributes(result);
		return result;
	}

	/**
	 * Reads each value through its getter rather than the field. The local variables shadow the
	 * fields of the same name.
	 */
	private void addAttributes(Element element) {
		String align = getAlignAttribute();
		if (align != null && align.length() != 0) {
			element.setAttribute("align", align);
		}
		String backgroundColor = getBGColorAttribute();
		if (backgroundColor != null && backgroundColor.length() != 0) {
			element.setAttribute("background-color", backgroundColor);
		}
		String backgroundImage = getBGImageAttribute();
		if (backgroundImage != null && backgroundImage.length() != 0) {
			element.setAttribute("background-image", backgroundImage);
		}
		String color = getColorAttribute();
		if (color != null && color.length() != 0) {
			element.setAttribute("color", color);
		}
		String fontFamily = getFontFamilyAttribute();
		if (fontFamily != null && fontFamily.length() != 0) {
			element.setAttribute("font-family", fontFamily);
		}
		String fontSize = getFontSizeAttribute();
		if (fontSize != null && fontSize.length() != 0) {
			element.setAttribute("font-size", fontSize);
		}
		String fontWeight = getFontWeightAttribute();
		if (fontWeight != null && fontWeight.length() != 0) {
			element.setAttribute("font-weight", fontWeight);
		}
		String textDecoration = getTextDecorationAttribute();
		if (textDecoration != null && textDecoration.length() != 0) {
			element.setAttribute("text-decoration", textDecoration);
		}
		String fontStyle = getFontStyleAttribute();
		if (fontStyle != null && fontStyle.length() != 0) {
			element.setAttribute("font-style", fontStyle);
		}
	}

	/**
	 * The same fixed type code is returned whatever tag name is set, so every heading built on
	 * this class reports one type.
	 */
	public int getType() {
		return 7;
	}

}
