/*
 * Holds the style of a horizontal rule and writes it either as a self-closing hr text line or as
 * an hr DOM element. Its five string properties start empty, and each writer skips any property
 * that is null or empty. The size property is written under the attribute name height in both
 * forms.
 */
package com.ibm.etools.siteedit.style.model;

import com.ibm.etools.siteedit.style.util.StyleUtility;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * hr model for style editor.
 * 
 * 
 */

public class HorizontalRuleModel extends StyleComponent {

	private String align = ""; //$NON-NLS-1$

	private String size = ""; //$NON-NLS-1$
	private String width = ""; //$NON-NLS-1$

	private String color = ""; //$NON-NLS-1$

	private String image = ""; //$NON-NLS-1$

	public boolean isNull() {
		return false;
	}

	/**
	 * Package-private factory that returns a NullHorizontalRuleModel. On this class, isNull
	 * answers false.
	 */
	static HorizontalRuleModel newNull() {
		return new NullHorizontalRuleModel();
	}

	public void setAlignAttribute(String result) {
		align = result;
	}
	public String getAlignAttribute() {
		return align;
	}

	public void setSizeAttribute(String result) {
		size = result;
	}
	public String getSizeAttribute() {
		return size;
	}

	public void setWidthAttribute(String result) {
		width = result;
	}
	public String getWidthAttribute() {
		return width;
	}

	public void setColorAttribute(String result) {
		color = result;
	}
	public String getColorAttribute() {
		return color;
	}

	public void setImageAttribute(String result) {
		image = result;
	}
	public String getImageAttribute() {
		return image;
	}

	/**
	 * The size is written as the height attribute.
	 */
	public String toFormattedString(int indentLevel) {

		// Attributes are appended in the order align, color, image, height, width. For example,
		// size 3 with width 80% gives <hr height="3" width="80%"/> followed by CRLF, before
		// StyleUtility.indent receives the line.
		String attributes = ""; //$NON-NLS-1$

		if ((align != null) && !align.equals("")) { //$NON-NLS-1$
			attributes += (" align=\"" + align + "\""); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if ((color != null) && !color.equals("")) { //$NON-NLS-1$
			attributes += (" color=\"" + color + "\""); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if ((image != null) && !image.equals("")) { //$NON-NLS-1$
			attributes += (" image=\"" + image + "\""); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if ((size != null) && !size.equals("")) { //$NON-NLS-1$
			attributes += (" height=\"" + size + "\""); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if ((width != null) && !width.equals("")) { //$NON-NLS-1$
			attributes += (" width=\"" + width + "\""); //$NON-NLS-1$ //$NON-NLS-2$
		}
		String line = "<hr" + attributes + "/>\r\n"; //$NON-NLS-1$ //$NON-NLS-2$

		line = StyleUtility.indent(line, indentLevel);

		return line;
	}

	/**
	 * Builds an hr element that is not appended anywhere. addAttributes sets the same attributes
	 * as the text form, again mapping size to height.
	 */
	public Element getElement(Document doc) {
		Element result = doc.createElement("hr");
		addAttributes(result);
		return result;
	}
	private void addAttributes(Element element) {
		String align = getAlignAttribute();
		if (align != null && align.length() != 0) {
			element.setAttribute("align", align);
		}
		String color = getColorAttribute();
		if (color != null && color.length() != 0) {
			element.setAttribute("color", color);
		}
		String image = getImageAttribute();
		if (image != null && image.length() != 0) {
			element.setAttribute("image", image);
		}
		String size = getSizeAttribute();
		if (size != null && size.length() != 0) {
			element.setAttribute("height", size);
		}
		String width = getWidthAttribute();
		if (width != null && width.length() != 0) {
			element.setAttribute("width", width);
		}
	}

	/**
	 * A fixed type code for this model, different from the code HModel returns.
	 */
	public int getType() {
		return 11;
	}

}
