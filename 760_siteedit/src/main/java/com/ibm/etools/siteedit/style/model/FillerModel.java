/*
 * Models a filler style with an id plus text and background children, rendered either as indented
 * filler tags or as a DOM filler element. Both children start as Null placeholders, but the
 * setters store whatever they are given, including null, which the output methods then skip.
 */
package com.ibm.etools.siteedit.style.model;

import com.ibm.etools.siteedit.style.util.StyleUtility;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class FillerModel extends StyleComponent {

	private TextModel text = TextModel.newNull();
	private BackgroundModel background = BackgroundModel.newNull();
	private String id="";

	public boolean isNull() { return false; }
	static FillerModel newNull() { return new NullFillerModel(); }

	/**
	 * @return TextModel
	 */
	public TextModel getText() {
		return text;
	}
	
	/**
	 * @return BackgroundModel
	 */
	public BackgroundModel getBackground() {
		return background;
	}

	/**
	 * @param model sets the text
	 */
	public void setText(TextModel model) {
		text = model;
	}

	/**
	 * @param model sets the background model
	 */
	public void setBackground(BackgroundModel model) {
		background = model;
	}

	public void setIdAttribute(String id) {
		this.id = id;
	}
	
	public String getIdAttribute() {
		return id;
	}	
	
	/**
	 * Generate a string representation for the filler
	 */
	public String toFormattedString(int indent) {
		String content = "";
		String start;
		String end;

		start = "<filler";
		
		if (background != null) {
			content += background.toFormattedString(indent + 1);
		}
		if (text != null) {
			content += text.toFormattedString(indent + 1);
		}

		// The id is added to the start tag only when non-empty, after the children have already
		// been rendered into content; for id "top" the tag reads <filler id="top">.
		if (id != null && !id.equals(""))	{
			start += " id=\"" + id + "\"";
		}
		
		start += ">\r\n";
		
		start = StyleUtility.indent(start, indent) + content;
		end = StyleUtility.indent("</filler>\r\n", indent);

		return start + end;
	}

	public Element getElement(Document doc) {
		Element element = doc.createElement("filler");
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
	
	private void addAttributes(Element element) {	
		// The DOM form sets id without checking it, so an empty id still produces id="".
		element.setAttribute("id", getIdAttribute());
	}
	
    public int getType() {
    	return 16;
    }
}
