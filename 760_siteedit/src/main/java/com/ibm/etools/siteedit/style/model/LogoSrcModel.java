package com.ibm.etools.siteedit.style.model;

import com.ibm.etools.siteedit.style.util.StyleUtility;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Model of a logosrc element, carrying optional type and src attributes and no child content.
 */
public class LogoSrcModel extends StyleComponent {
	private String type = "";
	private String src = "";

	/**
	 * @see StyleComponent#isNull()
	 */
	public boolean isNull() {
		return false;
	}

	/**
	 * @return LogoSrcModel
	 */
	static LogoSrcModel newNull() {
		return new NullLogoSrcModel();
	}

	/**
	 * Sets the type attribute.
	 * @param type The type attribute to set
	 */
	public void setTypeAttribute(String type) {
		this.type = type;
	}

	/**
	 * Returns the type attribute.
	 * @return String
	 */
	public String getTypeAttribute() {
		return type;
	}	

	/**
	 * Sets the src attribute.
	 * @param src The src attribute to set
	 */
	public void setSrcAttribute(String src) {
		this.src = src;
	}

	/**
	 * Returns the src attribute.
	 * @return String
	 */
	public String getSrcAttribute() {
		return src;
	}

	/**
	 * Empty or null type and src are omitted from the tag; content stays "", so the result is an
	 * open tag and a close tag on separate lines.
	 */
	public String toFormattedString(int indent) {
		String content = "";
		String openTag = "<logosrc";

		if (type != null && !type.equals("")) {
			openTag += " type=" + "\"" + type + "\"";
		}
		if (src != null && !src.equals(""))
			openTag += " src=" + "\"" + src + "\"";

		openTag += ">" + "\r\n";
		return StyleUtility.indent(openTag, indent)
			+ content
			+ StyleUtility.indent("</logosrc>" + "\r\n", indent);
	}

	/**
	 * Uses the same empty-or-null rule as toFormattedString, so an element with neither attribute
	 * has none.
	 */
	public Element getElement(Document document) {
		Element element = document.createElement("logosrc");
		addAttributes(element);
		return element;
	}

	private void addAttributes(Element element) {
		// type
		String typeAttribute = getTypeAttribute();
		if (typeAttribute != null && typeAttribute.length() != 0) {
			element.setAttribute("type", typeAttribute);
		}
		// src
		String srcAttribute = getSrcAttribute();
		if (srcAttribute != null && srcAttribute.length() != 0) {
			element.setAttribute("src", srcAttribute);
		}
	}

	/**
	 * @see StyleComponent#getType()
	 */
	public int getType() {
		return 20;
	}
}
