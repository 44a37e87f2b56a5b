/*
 * Builds StyleModel trees: empty, with just a title, or from a parsed DOM document. The DOM path
 * reads background-color and background-image from the root element, then walks its element
 * children. A description child supplies the title, and each child whose lowercased tag is
 * accepted by isTagforstyle becomes a PropModel appended to the model. createPage recurses through
 * setPageChildren, so nested accepted tags become nested PropModels, while other tags are skipped
 * with their whole subtrees.
 */
package com.ibm.etools.siteedit.style.model;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class StyleMaker
{
	private StyleMaker(){}

	public static StyleModel createStyle() {
		StyleModel root = new StyleModel();
		return root;
	}

	public static StyleModel createStyle(String title) {
		StyleModel root = new StyleModel();
		root.setTitle(title);
		return root;
	}
	
	/**
	 * Parsing begins at the document's root element.
	 */
	public static StyleModel createStyle(Document doc) {
		return createStyle( doc.getDocumentElement() );
	}

/**
 * Create StyleModel from DOM
 */
private static StyleModel createStyle(Node node) {	
	StyleModel css = new StyleModel();

	String bgcolor = getBGCOLORFrom(node);
	css.setBGCOLOR(bgcolor);

	String bgimage = getBGImageFrom(node);
	css.setBGImage(bgimage);

	// set Children
	NodeList list = node.getChildNodes();
	if (null == list) {
		return css;
	}
	for (int i = 0; i < list.getLength(); i++) {
		Node temp = list.item(i);
		if (temp.getNodeType() == Node.ELEMENT_NODE) {
			String tag = temp.getNodeName().toLowerCase();
			// A later description child overwrites the title set by an earlier one.
			if (tag.equals("description")) {
				// title
				String title = getTitleFrom(temp);
				css.setTitle(title);
			} else if (isTagforstyle(tag)) {
				// page
					PropModel component = createPage(temp, tag);
					css.appendChild(component);
			}
		}
	}
	return css;
}
/**
 * 	Get Title from description tag <br>
 */
private static String getTitleFrom(Node node) {
	// Only the first TEXT_NODE child is returned, so CDATA sections are not read and a title split
	// across text nodes yields only its first piece; with no text child the title is empty.
	NodeList list = node.getChildNodes();
	if ( null == list) {
		return "";
	}
	for (int i = 0; i < list.getLength(); i++) {
		Node temp = list.item(i);
		if (temp.getNodeType() == Node.TEXT_NODE) {
			return temp.getNodeValue();
		}
	}
	return "";
}

private static String getBGCOLORFrom(Node node) {
	if (null == node) {
		return "";
	}
	// The cast requires an Element; the null check turns a null attribute value into an empty
	// string, the same value standard DOM returns for a missing attribute.
	Element elm = (Element)node;
	String bgcolor = elm.getAttribute("background-color");
	if (bgcolor == null) {
		bgcolor = "";
	}
	return bgcolor;
}

private static String getBGImageFrom(Node node) {
	if (null == node) {
		return "";
	}
	Element elm = (Element)node;
	String bgcolor = elm.getAttribute("background-image");
	if (bgcolor == null) {
		bgcolor = "";
	}
	return bgcolor;
}

private static PropModel createPage(Node node, String tag){
	PropModel page = new PropModel();
	if (page == null) {
		return null;
	}
	
	// Set tag name
	if( tag !=null && tag.length() != 0){
		page.setTagname(tag);
	}

	// Set attributes
	setPageAttributes(page, node);
	setPageChildren(page, node);
	return page;
}


/**
 * 	Set Attributes to Page
 */
private static void setPageAttributes(PropModel page, Node node) {
	NamedNodeMap list = node.getAttributes();
	if ( null == list) {
		return;
	}
	for (int i = 0; i < list.getLength(); i++) {
		Node temp = list.item(i);
		// Attribute names are compared in lower case, so BACKGROUND-COLOR also matches; attributes
		// other than these five are dropped.
		if (temp.getNodeName().toLowerCase().equals("background-image")) {
			page.setBGImage(temp.getNodeValue());
		} else if (temp.getNodeName().toLowerCase().equals("background-color")) {
			page.setBGCOLOR(temp.getNodeValue());
		} else if (temp.getNodeName().toLowerCase().equals("link")) {
			page.setLink(temp.getNodeValue());
		} else if (temp.getNodeName().toLowerCase().equals("visited")) {
			page.setVisited(temp.getNodeValue());
		} else if (temp.getNodeName().toLowerCase().equals("active")) {
			page.setActive(temp.getNodeValue());
		}
	}
}


/**
 * 	Set children to Page
 */
private static void setPageChildren(PropModel page, Node node) {
	NodeList list = node.getChildNodes();
	if ( null == list) {
		return;
	}
	for (int i = 0; i < list.getLength(); i++) {
		Node temp = list.item(i);
		if (temp.getNodeType() == Node.ELEMENT_NODE) {
			String tag = temp.getNodeName().toLowerCase();
			 // Same handling as at the root: description sets this page's title, and accepted tags
			 // recurse one level deeper.
			 if (tag.equals("description")) {
				// title
				String title = getTitleFrom(temp);
				page.setTitle(title);
			} else if(isTagforstyle(tag)){
				PropModel component = createPage(temp,tag);
				page.appendChild(component);
			}
		}
	}
	return;
}
/**
 * Compares case-insensitively against a fixed list, so "H1" and "navibar:Link" return true while
 * "h7" or "div" return false.
 */
public static boolean isTagforstyle (String tag){
	 String comparetag = tag.toLowerCase();
	 if (!comparetag.equals("navibar:link") &&
	     !comparetag.equals("navibar:visited") &&
	     !comparetag.equals("navibar:hover") &&
	     !comparetag.equals("logo") &&
	     !comparetag.equals("filler") && 
	     !comparetag.equals("table") &&
	     !comparetag.equals("sitemap") &&
	     !comparetag.equals("text") &&
	     !comparetag.equals("list") &&
		 !comparetag.equals("link")&&
		 !comparetag.equals("visited") &&
		 !comparetag.equals("hover") &&
	     !comparetag.equals("hr")&&
	     !comparetag.equals("h1") &&
	     !comparetag.equals("h2") &&
	     !comparetag.equals("h3") &&
	     !comparetag.equals("h4") &&
	     !comparetag.equals("h5") &&
	     !comparetag.equals("h6")
	     ){
			return false;
	}
	 return true;
}
}
