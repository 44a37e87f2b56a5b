/*
 * Holds background image, background color, link, visited and active values plus an element tag
 * name. It writes these values as attributes of a DOM element whose children come from iterating
 * over this component. The setters for the five values call setChangedAndNotify after storing.
 * getElement needs a usable tag name set beforehand through setTagname.
 */
package com.ibm.etools.siteedit.style.model;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PropModel extends StyleComponent {
	private String bgimage = "";
	/**
	 * Set by getElement so addChildrenTo can pass the same document to every child.
	 */
	private Document doc = null;
	private String label = "";
	private String bgcolor = "";
	private String link = "";
	private String visited = "";
	private String active = "";

	/**
	 * @see StyleComponent#getType()
	 */
	public int getType() {
		return 1;
	}
	public void setBGImage(String val) {
		bgimage = val;
		setChangedAndNotify();
	}
	public String getBGImage() {
		return bgimage;
	}
	public Element getElement(Document document) {
		doc = document;
		// setTagname needs a non-empty name before this call, because the default empty string is
		// not a valid DOM element name.
		Element element = document.createElement(tagname);
		addBGImageAttrTo(element);
		addBGCOLORAttrTo(element);
		addLinkAttrTo(element);
		addVisitedAttrTo(element);
		addChildrenTo(element);
		return element;

	}
	private void addBGImageAttrTo(Element element) {
		element.setAttribute("background-image", getBGImage());
	}

	/**
	 * Appends the elements of the child components.
	 */
	private void addChildrenTo(Element element) {
		StyleComponentIterator genIterator =
			new StyleComponentIterator(this);
		Element childElement = null;
		StyleComponent childModel = null;
		// Children are appended in iterator order, each built against the document stored by
		// getElement.
		while (genIterator.hasNext()) {
			childModel = (StyleComponent) genIterator.next();
			childElement = childModel.getElement(doc);
			element.appendChild(childElement);
		}
	}
	public String getTitle() {
		String title = super.getTitle();
		if (title.length() != 0) {
			return title;
		}
		// With no title set, the background image name up to its first dot is used, so "sky.gif"
		// gives "sky" and "a.b.png" gives "a".
		title = getBGImage();
		int dotIndex = title.indexOf(".");
		title = (dotIndex >= 0) ? title.substring(0, dotIndex) : title;
		return title;
	}
	public void setBGCOLOR(String color) {
		bgcolor = color;
		setChangedAndNotify();
	}
	public String getBGCOLOR() {
		return bgcolor;
	}
	private void addBGCOLORAttrTo(Element element) {
		element.setAttribute("background-color", getBGCOLOR());
	}
	public void setLink(String val) {
		link = val;
		setChangedAndNotify();
	}
	public String getLink() {
		return link;
	}
	private void addLinkAttrTo(Element element) {
		element.setAttribute("link", getLink());
	}
	public void setVisited(String val) {
		visited = val;
		setChangedAndNotify();
	}
	public String getVisited() {
		return visited;
	}
	private void addVisitedAttrTo(Element element) {
		element.setAttribute("visited", getVisited());
	}
	public void setActive(String val) {
		active = val;
		setChangedAndNotify();
	}
	public String getActive() {
		return active;
	}
	private void addActiveAttrTo(Element element) {
		element.setAttribute("active", getActive());
	}
	private String tagname = "";
	public void setTagname(String name) {
		// Null or empty names are ignored, keeping the previous tag name.
		if (name == null) {
			return;
		}
		int nameLen = name.length();
		if (nameLen == 0) {
			return;
		}
		tagname = name;
	}
	public String getTagname() {
		return tagname;
	}
}
