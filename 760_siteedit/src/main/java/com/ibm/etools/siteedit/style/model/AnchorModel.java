/*
 * Models a named style element that holds text and background settings, and renders it either as
 * an indented text block or as a DOM element with background and text children. The element name
 * comes from setName, and both rendering methods build the tag from it, so it needs to be set
 * before either is called.
 */
package com.ibm.etools.siteedit.style.model;

import com.ibm.etools.siteedit.style.util.StyleUtility;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class AnchorModel extends StyleComponent {
	
	private String name;	

	private TextModel text = TextModel.newNull();
	private BackgroundModel background = BackgroundModel.newNull();

		
	/*
	 * The constructor
	 */
	protected AnchorModel() {
		super();
	}

	
	protected void setName(String name) {	
		this.name = name;
	}

	
	/*
	 * Generate a string representation for the anchor
	 */
	public String toFormattedString(int indent) {
		// Children are rendered one level deeper before the start tag is closed; the indented
		// start line, the child lines and the indented end line are then joined in that order.
		String content = "";
		String start;
		String end;

		start = "<" + name;
		
		if (background != null) {
			content += background.toFormattedString(indent + 1);
		}
		if (text != null) {
			content += text.toFormattedString(indent + 1);
		}			
		start += ">\r\n";		
		start = StyleUtility.indent(start, indent) + content;
		end = StyleUtility.indent("</" + name + ">\r\n", indent);
		return start + end;
	}

	/*
	 * Generate an element for the anchor
	 */	
	public Element getElement(Document doc) {
		Element element = doc.createElement(name);
		addAttributes(element);

		if (background != null) {
			Element el = doc.createElement("background");
			StyleUtility.addBgAttributes(el, background);
			element.appendChild(el);
		}
		if (text != null) {
			Element el = doc.createElement("text");
			StyleUtility.addTextAttributes(el, text);
			element.appendChild(el);
		}			

		return element;
	}

	/**
	 * Add the attributes of the element
	 * @param element
	 */
	private void addAttributes(Element element) {
	}
	
	public boolean isNull() {
		return false;
	}

	public void setText(TextModel text) {
		this.text = text;
	}
	
	public TextModel getText() {
		return this.text;
	}
	
	public void setBackground(BackgroundModel background) {
		this.background = background;
	}
	
	public BackgroundModel getBackground() {
		return this.background;
	}

	/**
	 * Fixed type code for this model; the other models here report different values, such as 10
	 * for a background.
	 */
	public int getType() {
		return 9;
	}
}
