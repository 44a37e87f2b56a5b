package com.ibm.etools.webedit.editor.internal.attrview.picker;

import com.ibm.etools.webedit.common.attrview.HTMLNodeList;
import com.ibm.etools.webedit.utils.FindNodeUtil;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Class for picking up OBJECT and PARAM nodes.
 */
public class ObjectNodeListPicker extends CustomNodeListPicker {
	private String[] tagNames;
	
	private static final int UNSUPPORTED = 0;
	private static final int OBJECT = 1;
	private static final int PARAM = 2;
	
	/**
	 * APPLET, OBJECT and PARAM are the end tags of the PARAM descendant search.
	 */
	private static final String TAGS_BLOCKS[] = {
		"APPLET",
		"OBJECT",
		"PARAM"
	};
	private static final String TAGS_OBJECT[] = { "OBJECT" };
	private static final String TAGS_PARAM[] = { "PARAM" };
	
	/**
	 * Constructor for ObjectNodeListPicker.
	 */
	public ObjectNodeListPicker(String[] tagNames) {
		super();
		this.tagNames = tagNames;
	}
	
	/**
	 * Retrieve the selected <object> element node depending of its selected/dropped child node (could
	 * be also a nested node).
	 * @return a Node if successful otherwise null is returned
	 */
	public static Node findObject(Node node) {
		if (node != null) {
			int type = getType(node.getNodeName());
			// A PARAM starts the search at its parent because PARAM is an end tag of the OBJECT
			// ancestor search.
			Node testnode = (type == PARAM) ? node.getParentNode() : node;
			// a ancestor's search within the node
			return FindNodeUtil.findAncestor(testnode, TAGS_OBJECT, TAGS_PARAM);
		}
		return null;
	}
	
	/**
	 * Retrieve a list of param's.
	 * @return null if the passed Node is null or nothing is found, a list of param(s) otherwise
	 */
	public static NodeList findParam(Node node) {
		if (node != null) {
			Node object = findObject(node);
			if (object != null) {
				NodeList children = object.getChildNodes();
				if (children != null) {
					HTMLNodeList jspParams = new HTMLNodeList();
					for (int i = 0; i < children.getLength(); i++) {
						// a descendant's search within the node list
						jspParams.add(FindNodeUtil.findDescendant(children.item(i), TAGS_PARAM, TAGS_BLOCKS));
					}
					
					return jspParams.getLength() > 0 ? jspParams : null;
				}
			}
		}
		return null;
	}
 	
	/**
	 * @see CustomNodeListPicker#pickup(Node)
	 */
	public NodeList pickup(Node node) {
		int type = getType(tagNames);
		// A tag list naming both OBJECT and PARAM ORs to 3 and matches no branch.
		if (type == OBJECT) {
			Node object = findObject(node);
			return (object != null) ? new HTMLNodeList(object) : null;
		} else if (type == PARAM) {
			return findParam(node);
		}
		return null;
	}
	
	/**
	 * Area for mapping Tag-Names to constants
	 */
	/**
	 * Returns the type constant for the given tags.
	 * @param tagnames input
	 * @return int type constant, UNSUPPORTED if not supported
	 */
	private static int getType(String[] tagnames) {
		if (tagnames != null) {
			int con = UNSUPPORTED;
			for (int i = 0; i < tagnames.length; i++) {
				con |= getType(tagnames[i]);
			}
			return con;
		}
		return UNSUPPORTED;
	}

	/**
	 * Returns the type constant for the given tag.
	 * @param tagname input
	 * @return int type constant, UNSUPPORTED if not supported
	 */
	private static int getType(String tagname) {
		if (tagname != null) {
			if (tagname.equalsIgnoreCase("OBJECT"))
				return OBJECT;
			else if (tagname.equalsIgnoreCase("PARAM"))
				return PARAM;
		}
		return UNSUPPORTED;
	}
}
