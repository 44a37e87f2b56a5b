package com.ibm.etools.webedit.editor.internal.attrview.picker;

import com.ibm.etools.webedit.common.attrview.HTMLNodeList;
import com.ibm.etools.webedit.utils.FindNodeUtil;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Picks the OBJECT element enclosing a node, or the PARAM elements directly under it, depending on
 * the tag names given to the constructor.
 */
public class ObjectNodeListPicker extends CustomNodeListPicker{
	
	// Tag List
	private String[] tagNames;
	
	// Tag type
	private static final int UNSUPPORTED	= 0x0;
	private static final int OBJECT		= 0x1 << 0;	// Object Element
	private static final int PARAM			= 0x1 << 1;	// Param Element
	
	// Blocks
	private final static String[] TAGS_BLOCKS = {	"APPLET", "OBJECT", "PARAM"};
	private final static String[] TAGS_OBJECT = {	"OBJECT"};
	private final static String[] TAGS_PARAM	= {	"PARAM"	};
	
	public ObjectNodeListPicker(String[] tagNames) {		
		this.tagNames = tagNames;	
	}
	
	/**
	 * Find OBJECT element
	 * 
	 * @param node
	 * @return Node
	 */
	public static Node findObject(Node node) {
		if (node != null) {				
			int type = getType(node.getNodeName()); 
			
			// A PARAM is itself a stop tag for the ancestor search below, so the search starts
			// from its parent instead.
			if (type == PARAM) node = node.getParentNode();
			
			// The search stops at a PARAM on the way up, so a node nested inside a PARAM yields no
			// OBJECT.
			return FindNodeUtil.findAncestor(node, TAGS_OBJECT, TAGS_PARAM);
		}
		return null;		
	}
	
	/**
	 * Find a set of param elements under the specified object
	 * 
	 * @param node
	 * @return node list
	 */	
	public static NodeList findParam(Node node) {
		if (node != null) {			
			Node applet = findObject(node);
			if (applet != null) {
				NodeList children = applet.getChildNodes();
				if (children != null) {
					HTMLNodeList v = new HTMLNodeList();
					for (int i = 0; i < children.getLength(); i++) {
						// APPLET, OBJECT and PARAM all block descent, so PARAMs of nested OBJECT
						// or APPLET elements are not collected.
						v.add(FindNodeUtil.findDescendant(children.item(i), TAGS_PARAM, TAGS_BLOCKS));
					}	
					// An empty result becomes null, so callers never receive an empty list.
					return v.getLength() > 0 ? v : null;					
				}
			}
		}
		return null;
	}
		
	/**
	 * Pickup the node list of OBJECT or PARAM elements acording to the element name on attribute
	 * 
	 * @param node
	 * @return node list
	 */
	public NodeList pickup(Node node) {
		
		// The tag names are OR-ed into one mask, so only a list of OBJECT names alone or PARAM
		// names alone matches a branch; a list holding both matches neither and yields null.
		int targetType = getType(tagNames);
				
		if (targetType == OBJECT) {	// OBJECT
			Node objectNode = findObject(node);
			if (objectNode != null) {
				return new HTMLNodeList(objectNode);
			}
			
		} else if (targetType == PARAM) {	// PARAM	
			return findParam(node);			
		}
		
		return null;
	}		
	
	private static int getType(String[] names) {
		int type = UNSUPPORTED;
		if (names != null) {
			for (int i = 0; i < names.length; i++) {
				type |= getType(names[i]);
			}
			return type;
		}
		return type;
	}
	
	private static int getType(String name) {
		
		if (name != null) {
			if (name.equalsIgnoreCase("OBJECT")) {
				return OBJECT;
			} else if (name.equalsIgnoreCase("PARAM")) {
				return PARAM;
			} 
		} 
		return UNSUPPORTED;		
	}	
}
