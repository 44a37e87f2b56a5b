/*
 * Picks either the selected node itself or its direct text children, depending on the tag names
 * given to the constructor. "#TEXT" asks for the text children, and any other name asks for the
 * node.
 */
package com.ibm.etools.webedit.editor.internal.attrview.picker;

import com.ibm.etools.attrview.utils.StringUtil;
import com.ibm.etools.webedit.common.attrview.HTMLNodeList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BaseAndTextNodeListPicker extends CustomNodeListPicker {
	
	private String[] tagNames;
	
	private static final int UNSUPPORTED  = 0;
	private static final int TEXT   = 1;
	private static final int BASE   = 2;
		
/**
 * @param tagNames java.lang.String[]
 */
public BaseAndTextNodeListPicker(String[] tagNames) {
	this.tagNames = tagNames;
}
/**
 * @param node org.w3c.dom.Node
 * @return org.w3c.dom.NodeList
 */
public NodeList pickup(Node node) {	
	if( node!=null ) {
		int targetType = getType(tagNames);
		// {"#text"} gives 1 and {"P"} gives 2, while {"#text","P"} gives 3 and falls through to
		// null.
		if( targetType==TEXT ) {
			HTMLNodeList nodes = new HTMLNodeList();
			NodeList children = node.getChildNodes();
			if (children != null){
				for (int i = 0; i < children.getLength(); i++) {
					Node child = children.item(i);
					if (child.getNodeType() == Node.TEXT_NODE) {
						nodes.add(child);						
					}
				}
			}
			// Only direct children are scanned, so text inside nested elements is not collected,
			// and a node with no text child yields null.
			return (nodes.getLength() > 0 ) ? nodes : null;
		}
		else if( targetType==BASE ) {
			return new HTMLNodeList(node);
		}
	}
	return null;
}
/**
 * @return int
 * @param tagNames java.lang.String[]
 */
private int getType(String[] tagNames) {
	int type = 0;
	if( tagNames!=null ) {
		for( int i=0; i<tagNames.length; i++ ) {
			type = type | getType(tagNames[i]);
		}
		return type;
	}
	return type;
}
/**
 * @return int
 * @param tagName java.lang.String
 */
private int getType(String tagName) {
	if( tagName!=null ) {
		if( tagName.equalsIgnoreCase("#TEXT") ) return TEXT;		
		else if( StringUtil.belongsToIgnoreCase(tagName, tagNames) ) return BASE;
	}
	return UNSUPPORTED;
}
}
