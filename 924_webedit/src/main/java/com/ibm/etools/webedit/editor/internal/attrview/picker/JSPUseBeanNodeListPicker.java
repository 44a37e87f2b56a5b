package com.ibm.etools.webedit.editor.internal.attrview.picker;

import com.ibm.etools.webedit.common.attrview.HTMLNodeList;
import com.ibm.etools.webedit.utils.FindNodeUtil;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Class for Picking up nodes related to jsp:useBean.
 */
public class JSPUseBeanNodeListPicker extends CustomNodeListPicker {
	private String[] tagNames;

	private static final int UNSUPPORTED = 0;
	private static final int JSP_USEBEAN = 1; // jsp:useBean
	private static final int JSP_DIRECTIVE_INCLUDE = 2; // jsp:directive.include
	private static final int JSP_INCLUDE = 4; // jsp:include
	private static final int JSP_SETPROPERTY = 8; // jsp:setProperty
	
	/**
	 * Constructor for JSPUseBeanNodeListPicker.
	 */
	public JSPUseBeanNodeListPicker(String[] tagNames) {
		this.tagNames = tagNames;
	}

	/**
	 * Retrieve the selected jsp:useBean element node depending of its selected/dropped child node (could
	 * be also a nested jsp node).
	 * @return a Node if successful otherwise null is returned
	 */
	public static Node findJSPUseBeanNode(Node node) {
		if (node != null) {
			int type = getType(node.getNodeName());
			// jsp:directive.include, jsp:include and jsp:setProperty start the search at their
			// parent because those names are also end tags of the ancestor search.
			Node n = (type == JSP_DIRECTIVE_INCLUDE || type == JSP_INCLUDE || type == JSP_SETPROPERTY) ? node.getParentNode() : node;
			// a ancestor's search within the node
			return FindNodeUtil.findAncestor(n, new String[] {"jsp:useBean"}, new String[] {"jsp:directive.include", "jsp:include", "jsp:setProperty"});
		}
		return null;
	}
	
	/**
	 * Retrieve a list of jsp:include / jsp:directive.include  nodes 
	 * which is the child of a selected jsp:useBean element node.
	 * @return null if the passed Node is null or nothing is found, a list of jsp:include / jsp:directive.include (s) otherwise
	 */
	public static NodeList findJSPIncludeNodeList(Node node) {
		if (node != null) {
			Node useBeanNode = findJSPUseBeanNode(node);
			if (useBeanNode != null) {
				NodeList children = useBeanNode.getChildNodes();
				if (children != null) {
					HTMLNodeList includes = new HTMLNodeList();
					for (int i = 0; i < children.getLength(); i++) {
						// a descendant's search within the node list
						includes.add(FindNodeUtil.findDescendant(children.item(i), new String[] {"jsp:directive.include", "jsp:include"}, new String[] {"jsp:useBean", "jsp:setProperty"}));
					}

					return includes.getLength() > 0 ? includes : null;
				}
			}
		}
		return null;
	}
	
	/**
	 * Retrieve a list of jsp:setProperty nodes 
	 * which is the child of a selected jsp:useBean element node.
	 * @return null if the passed Node is null or nothing is found, a list of jsp:setProperty (s) otherwise
	 */
	public static NodeList findJSPSetPropertyNodeList(Node node) {
		if (node != null) {
			Node useBeanNode = findJSPUseBeanNode(node);
			if (useBeanNode != null) {
				NodeList children = useBeanNode.getChildNodes();
				if (children != null) {
					HTMLNodeList includes = new HTMLNodeList();
					for (int i = 0; i < children.getLength(); i++) {
						// a descendant's search within the node list
						includes.add(FindNodeUtil.findDescendant(children.item(i), new String[] {"jsp:setProperty"}, new String[] {"jsp:useBean", "jsp:directive.include", "jsp:include"}));
					}

					return includes.getLength() > 0 ? includes : null;
				}
			}
		}
		return null;
	}
	
	public NodeList pickup(Node node) {
		int type = getType(tagNames);
		// Types OR together, so a tag list that names several kinds matches no branch;
		// JSP_DIRECTIVE_INCLUDE alone also falls through to null, even though
		// findJSPIncludeNodeList collects directive includes.
		if (type == JSP_USEBEAN) {
			Node jspUseBean = findJSPUseBeanNode(node);
			return (jspUseBean != null) ? new HTMLNodeList(jspUseBean) : null;
		} else if (type == JSP_INCLUDE) {
			return findJSPIncludeNodeList(node);
		} else if (type == JSP_SETPROPERTY) {
			return findJSPSetPropertyNodeList(node);
		}
		return null;
	}
	/**
	 * Area for mapping Jsp-Tag-Names to constants
	 */
	/**
	 * Returns the constant JSP_type for the given tags.
	 * @param tagnames input
	 * @return int constant JSP_type, UNSUPPORTED if not supported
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
	 * Returns the constant JSP_type for the given tag.
	 * @param tagname input
	 * @return int constant JSP_type, UNSUPPORTED if not supported
	 */
	private static int getType(String tagname) {
		if (tagname != null) {
			if (tagname.equalsIgnoreCase("jsp:useBean"))
				return JSP_USEBEAN;
			else if (tagname.equalsIgnoreCase("jsp:directive.include"))
				return JSP_DIRECTIVE_INCLUDE;
			else if (tagname.equalsIgnoreCase("jsp:include"))
				return JSP_INCLUDE;
			else if (tagname.equalsIgnoreCase("jsp:setProperty"))
				return JSP_SETPROPERTY;
		}
		return UNSUPPORTED;
	}
}
