/*
 * Root of the style tree, holding the title, the background color and image, and the DOM document
 * it writes back into. getDocument requires setDocument first because it reuses that document. It
 * removes every child of the root element, appends a description element holding the title,
 * appends each child component's element in order, and finally sets both background attributes on
 * the root.
 */
package com.ibm.etools.siteedit.style.model;

import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class StyleModel extends StyleComponent {
	private Document doc = null;
	private String bgcolor = "";
	private String bgimage = "";

public void setDocument(Document doc) {
	this.doc = doc;
}

public int getType() {
	return STYLE;
}

/* Rebuild the XML document from this object.
 */
public Document getDocument() {
		return createDocument();
}

private Document createDocument() {	
	Element root = doc.getDocumentElement();
	NodeList list = root.getChildNodes();
	// Removal runs from the last index down because the live NodeList shrinks as nodes go, and a
	// forward loop would skip every other node.
	for (int i = list.getLength()-1; i>=0; i--) {
		root.removeChild(list.item(i));
	}

	addDescriptionTo(root);

	addChildrenTo(root);

	addBGCOLORAttrTo(root);

	addBGImageAttrTo(root);

	return doc;
}

private void addDescriptionTo(Element elm) {
	Node node = doc.createElement("description");
	String title = this.getTitle();
	node.appendChild(doc.createTextNode(title));
	elm.appendChild(node);
}

private void addChildrenTo(Element elm) {
	Iterator iter = new StyleComponentIterator(this);
	while(iter.hasNext()) {
		StyleComponent comp = (StyleComponent)iter.next();
		Element child = comp.getElement(doc);
		elm.appendChild(child);
	}
}

public void setBGCOLOR(String value) {
	bgcolor = value;
	this.setChangedAndNotify();
}

public String getBGCOLOR() {
	return bgcolor;
}

private void addBGCOLORAttrTo(Element elm) {
	elm.setAttribute("background-color",this.getBGCOLOR());
}

public void setBGImage(String value) {
	bgimage = value;
	this.setChangedAndNotify();
}

public String getBGImage() {
	return bgimage;
}

private void addBGImageAttrTo(Element elm) {
	elm.setAttribute("background-image",this.getBGImage());
}
}
