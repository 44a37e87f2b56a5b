package com.ibm.etools.siteedit.sitetags.core;

import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A helper class for coloring table rows with header, base and alternate styles.
 */
public class ColorTableTagProxy {
	
	/**
	 * Index 0 is the header row, 1 the odd rows, 2 the even rows; setStyleMap keys must use these
	 * same names.
	 */
	private static final String[] classes = {
		"table-header",
		"table-base",
		"table-alt",
	};	
	
	private Map styleMap = null;
	
	public NodeList color(NodeList nodeList) {
		if (nodeList == null) {
			return nodeList;
		}
		for (int i = 0; i < nodeList.getLength(); i++) {
			color(nodeList.item(i));
		}
		return nodeList;
	}
	
	public Node color(Node node) {
		
		// Text nodes such as whitespace are skipped, and the first non-text child is treated as
		// the body.
		NodeList chNodeList = node.getChildNodes();
		for (int i = 0; i < chNodeList.getLength(); i++) {
			Node chNode = chNodeList.item(i);
			if (chNode.getNodeType() != Node.TEXT_NODE) {
				colorTBody(chNode);
				break; // assume only one tbody exist per table.
			}
		}
		
		return node;
	}
	
	/**
	 * Counts only non-text children, so whitespace does not shift the alternation. Row 0 is the
	 * header, and rows 1,3,5 and 2,4,6 alternate between the other two classes.
	 */
	public Node colorTBody(Node node) {
		NodeList li = node.getChildNodes();
		for (int i = 0, linenumber = 0; i < li.getLength(); i++) {
			Node chNode = li.item(i);
			if (chNode.getNodeType() != Node.TEXT_NODE) {
				// Every non-text child must be an Element; a comment node here throws
				// ClassCastException.
				Element elem = (Element) chNode; 
				if (0 == linenumber) { // if header
					if (styleMap == null) {
						// With no style map, rows get class attributes; with a map, inline styles
						// are used instead. A missing key passes null to setAttribute.
						elem.setAttribute("class", classes[0]); // use class attribute
					} else {
						elem.setAttribute("style", (String) styleMap.get(classes[0])); // need style attribute
					}
				} else if (this.isOdd(linenumber)) {
					if (styleMap == null) {
						elem.setAttribute("class", classes[1]); // use class attribute
					} else {
						elem.setAttribute("style", (String) styleMap.get(classes[1])); // need style attribute
					}
				} else {
					if (styleMap == null) {
						elem.setAttribute("class", classes[2]); // use class attribute
					} else {
						elem.setAttribute("style", (String) styleMap.get(classes[2])); // need style attribute
					}
				}
				linenumber++;
			}
		}
		return node;
	}


	private boolean isOdd(int d) {
		return (d % 2) != 0;
	}

	
	public String[] getClasses() {
		return classes;
	}
	
	/**
	 * Passing null restores the class-attribute mode.
	 */
	public void setStyleMap(Map map) {
		styleMap = map;
	}
	
}
