/*
 * Picks APPLET or PARAM elements for a selected node, depending on which of those names the picker
 * was built with. pickup folds the names into a bit value through getType, then either climbs to
 * the enclosing applet with findApplet or gathers PARAM elements beneath that applet through
 * findParam. Both static finders can also be called directly, and both return null when nothing is
 * found.
 */
package com.ibm.etools.webedit.editor.internal.attrview.picker;

import com.ibm.etools.webedit.common.attrview.HTMLNodeList;
import com.ibm.etools.webedit.utils.FindNodeUtil;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AppletNodeListPicker extends CustomNodeListPicker {
	
	/**
	 * Bit values that getType(String[]) ORs together: APPLET is 1 and PARAM is 2, so a list naming
	 * both yields 3.
	 */
	private static final int UNSUPPORTED  = 0;
	private static final int APPLET = 1;
	private static final int PARAM  = 2;
	private static final String[] TAGS_BLOCKS  = new String[]{"APPLET", "OBJECT"/*NON NLS-1*/, "PARAM"};
	private static final String[] TAGS_APPLET  = new String[]{"APPLET"};
	private static final String[] TAGS_PARAM   = new String[]{"PARAM"};
	
	private String[] tagNames;	
/**
 * @param tagNames java.lang.String[]
 */
public AppletNodeListPicker(String[] tagNames) {
	this.tagNames = tagNames;
}
/**
 * @return org.w3c.dom.Node
 * @param node org.w3c.dom.Node
 */
public static Node findApplet(Node node) {
	if( node!=null ) {
		int type = getType(node.getNodeName());
		// A PARAM is resolved from its parent, so selecting the PARAM itself still leads to the
		// applet holding it.
		if( type==PARAM ) node = node.getParentNode();
		return FindNodeUtil.findAncestor(node, TAGS_APPLET, TAGS_PARAM);
	}
	return null;
}
/**
 * @param node org.w3c.dom.Node
 * @return org.w3c.dom.NodeList
 */
public static NodeList findParam(Node node) {
	if( node!=null ) {
		Node applet = findApplet(node);
		if( applet!=null ) {
			NodeList list = applet.getChildNodes();
			if( list!=null ) {
				HTMLNodeList nodeList = new HTMLNodeList();
				for( int i = 0; i < list.getLength(); i++ ) {
					Node child = list.item(i);
					// Each direct child of the applet adds one entry: the first PARAM found under
					// it, or null when it has none.
					NodeList params = FindNodeUtil.findDescendant(child, TAGS_PARAM, TAGS_BLOCKS);
					Node param = params.getLength() > 0 ? params.item(0) : null;
					nodeList.add(param);
				}
				return ( nodeList.getLength()>0 ) ? nodeList : null;
			}
		}
	}
	return null;
}
/**
 * @param node org.w3c.dom.Node
 * @return org.w3c.dom.NodeList
 */
public NodeList pickup(Node node) {
	int targetType = getType(tagNames);
	// Only exactly 1 or 2 is handled; {"APPLET","PARAM"} gives 3 and, like a null or empty list
	// giving 0, ends in null.
	if( targetType==APPLET ) {
		Node appletNode = findApplet(node);
		return appletNode!=null ? new HTMLNodeList(appletNode) : null;
	}
	else if( targetType==PARAM ) {
		return findParam(node);
	}
	return null;
}
/**
 * @return int
 * @param tagNames java.lang.String[]
 */
private static int getType(String[] tagNames) {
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
 * @param tagName String
 */
private static int getType(String tagName) {
	if( tagName!=null ) {
		if( tagName.equalsIgnoreCase("APPLET") ) return APPLET;
		else if( tagName.equalsIgnoreCase("PARAM") ) return PARAM;
	}
	return UNSUPPORTED;
}
}
