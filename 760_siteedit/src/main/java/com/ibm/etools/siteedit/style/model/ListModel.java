/*
 * Holds the style of a list and writes it either as a self-closing list text line or as a list DOM
 * element with matching attribute names. It carries the same properties as ListIconModel plus font
 * style, all strings that start empty. Both writers skip any property that is null or empty. The
 * list style fields are written out under the hyphenated names list-style-type and
 * list-style-image.
 */
package com.ibm.etools.siteedit.style.model;

import com.ibm.etools.siteedit.style.util.StyleUtility;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * list model for style editor.
 * 
 * 
 */
public class ListModel extends StyleComponent {

	private String color = ""; //$NON-NLS-1$

	private String fontFamily = ""; //$NON-NLS-1$
	private String fontSize = ""; //$NON-NLS-1$
	private String fontWeight = ""; //$NON-NLS-1$

	private String textDecoration = ""; //$NON-NLS-1$

	private String align = ""; //$NON-NLS-1$

	/**
	 * These fields are reached through getListstyletypeAttribute and getListstyleimageAttribute.
	 * In both outputs they appear as list-style-type and list-style-image.
	 */
	private String listStyletype = ""; //$NON-NLS-1$
	private String listStyleimage = ""; //$NON-NLS-1$

	private String fontStyle = ""; //$NON-NLS-1$

	public boolean isNull() {
		return false;
	}
	
	/**
	 * Package-private factory that returns a NullListModel. On this class, isNull answers false.
	 */
	static ListModel newNull() {
		return new NullListModel();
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

	/**
	 * The accessor names use the lowercase spelling Liststyletype, and callers must match it
	 * exactly.
	 */
	public void setListstyletypeAttribute(String result) {
		listStyletype = result;
	}
	public String getListstyletypeAttribute() {
		return listStyletype;
	}

	public void setListstyleimageAttribute(String result) {
		listStyleimage = result;
	}
	public String getListstyleimageAttribute() {
		return listStyleimage;
	}

	public void setFontStyleAttribute(String result) {
		fontStyle = result;
	}
	public String getFontStyleAttribute() {
		return fontStyle;
	}

	/**
	 * Each set attribute is appended in this order: align, color, font-family, font-size,
	 * font-weight, text-decoration, list-style-type, list-style-image, font-style. For example,
	 * listStyletype disc with color navy gives <list color="navy" list-style-type="disc"/>
	 * followed by CRLF. The line and indentLevel then go to StyleUtility.indent.
	 */
	public String toFormattedString(int indentLevel) {

		String attributes = ""; //$NON-NLS-1$

		if ((align != null) && !align.equals("")) { //$NON-NLS-1$
			attributes += (" align=\"" + align + "\""); //$NON-NLS-1$ //$NON-NLS-2$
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
		if ((listStyletype != null) && !listStyletype.equals("")) { //$NON-NLS-1$
			attributes += (" list-style-type=\"" + listStyletype + "\""); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if ((listStyleimage != null) && !listStyleimage.equals("")) { //$NON-NLS-1$
			attributes += (" list-style-image=\"" + listStyleimage + "\""); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if ((fontStyle != null) && !fontStyle.equals("")) { //$NON-NLS-1$
			attributes += (" font-style=\"" + fontStyle + "\""); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// Values are placed between double quotes exactly as stored. With nothing set, the result
		// is the bare self-closing list tag and CRLF.
		String line = "<list" + attributes + "/>\r\n"; //$NON-NLS-2$ //$NON-NLS-1$

		line = StyleUtility.indent(line, indentLevel);

		return line;

	}

	/**
	 * Creates the list element from doc and fills it through addAttributes. The element is
	 * returned without being appended anywhere.
	 */
	public Element getElement(Document doc) {
		Element result = doc.createElement("list");
		addAttributes(result);
		return result;
	}

	/**
	 * Uses the same conditions, names and order as toFormattedString, reading each value through
	 * its getter.
	 */
	private void addAttributes(Element element) {
		String align = getAlignAttribute();
		if (align != null && align.length() != 0) {
			element.setAttribute("align", align);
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
		String listStylety = getListstyletypeAttribute();
		if (listStylety != null && listStylety.length() != 0) {
			element.setAttribute("list-style-type", listStylety);
		}
		String listStylei = getListstyleimageAttribute();
		if (listStylei != null && listStylei.length() != 0) {
			element.setAttribute("list-style-image", listStylei);
		}
		String fontStyle = getFontStyleAttribute();
		if (fontStyle != null && fontStyle.length() != 0) {
			element.setAttribute("font-style", fontStyle);
		}
	}

	/**
	 * A fixed type code for list models.
	 */
	public int getType() {
		return 12;
	}

}
