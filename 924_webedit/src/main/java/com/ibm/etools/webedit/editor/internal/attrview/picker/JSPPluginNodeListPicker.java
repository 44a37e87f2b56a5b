package com.ibm.etools.webedit.editor.internal.attrview.picker;

import com.ibm.etools.webedit.common.attrview.HTMLNodeList;
import com.ibm.etools.webedit.utils.FindNodeUtil;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Class for picking up nodes related to jsp:plugin.
 */
public class JSPPluginNodeListPicker extends CustomNodeListPicker {
	String[] tagNames;
	
	// constants
	private static final int UNSUPPORTED = 0;
	/**
	 * The type values are distinct bits so that getType(String[]) can OR several tag names
	 * together; pickup only acts when the combined value equals exactly one of them.
	 */
	private static final int JSP_PLUGIN = 1;
	private static final int JSP_PARAMS = 2;
	private static final int JSP_PARAM = 4;
	private static final int JSP_FALLBACK = 8;
	
	/**
	 * Constructor for JSPPluginNodeListPicker.
	 */
	public JSPPluginNodeListPicker(String[] tagNames) {
		super();
		this.tagNames = tagNames;
	}
	
	/**
	 * Retrieve the <jsp:fallback> node or a node list of it.
	 * @param node node elem. Depending on this node either a single element or a HTMLNodeList (in case of siblings) is returned.
	 * @return null if the passed Node is null or nothing is found, a node list of jsp:fallback(s) otherwise
	 */
	public static NodeList findJSPFallbackNodeList(Node node) {
		if (node != null) {
			int type = getType(node.getNodeName());
			if (type == JSP_FALLBACK) {
				return new HTMLNodeList(node);
			}
			
			// A jsp:fallback node returns itself above; any other node is resolved to its
			// enclosing jsp:plugin before the fallbacks are collected.
			Node pluginNode = (type == JSP_PLUGIN) ? node : findJSPPluginNode(node);
			NodeList jspPluginChildren = (pluginNode != null) ? pluginNode.getChildNodes() : null;
			
			if (jspPluginChildren != null) {
				HTMLNodeList jspFallbacks = new HTMLNodeList();
				// Each child adds at most the one node findDescendant returns; the other jsp
				// action tags listed are passed as end tags for that search.
				for (int i = 0; i < jspPluginChildren.getLength(); i++) {
					// a descendant's search within the node list
					jspFallbacks.add(FindNodeUtil.findDescendant(jspPluginChildren.item(i), new String[] {"jsp:fallback"}, new String[] {"jsp:forward", "jsp:include", "jsp:plugin", "jsp:params", "jsp:param"}));
				}
				
				// An empty result is reported as null, never as an empty list.
				return jspFallbacks.getLength() > 0 ? jspFallbacks : null;
			}
		}
		return null;
	}
	
	/**
	 * Retrieve a list of jsp:param's.
	 * @return null if the passed Node is null or nothing is found, a list of jsp:param(s) otherwise
	 */
	public static NodeList findJSPParamNodeList(Node node) {
		if (node != null) {
			Node pluginNode = findJSPPluginNode(node);
			if (pluginNode != null) {
				NodeList children = pluginNode.getChildNodes();
				if (children != null) {
					HTMLNodeList jspParams = new HTMLNodeList();
					for (int i = 0; i < children.getLength(); i++) {
						// a descendant's search within the node list
						jspParams.add(FindNodeUtil.findDescendant(children.item(i), new String[] {"jsp:param"}, new String[] {"jsp:forward", "jsp:include", "jsp:plugin", "jsp:fallback"}));
					}
					
					return jspParams.getLength() > 0 ? jspParams : null;
				}
			}
		}
		return null;
	}
	
	/**
	 * Retrieve the selected <jsp:plugin> element node depending of its selected/dropped child node (could
	 * be also a nested jsp node).
	 * @return a Node if successful otherwise null is returned
	 */
	public static Node findJSPPluginNode(Node node) {
		if (node != null) {
			int type = getType(node.getNodeName());
			// A jsp:param or jsp:fallback starts the search at its parent, since jsp:fallback and
			// jsp:param are themselves end tags of the ancestor search.
			Node n = (type == JSP_PARAM || type == JSP_FALLBACK) ? node.getParentNode() : node;
			// a ancestor's search within the node
			return FindNodeUtil.findAncestor(n, new String[] {"jsp:plugin"}, new String[] {"jsp:forward", "jsp:include", "jsp:plugin", "jsp:fallback", "jsp:param"});
		}
		return null;
	}
 	
	/**
	 * @see CustomNodeListPicker#pickup(Node)
	 */
	public NodeList pickup(Node node) {
		// The picker is configured for one target; a tag list naming two kinds (for example
		// jsp:param and jsp:fallback gives 4 | 8 = 12) matches no branch and yields null.
		int type = getType(tagNames);
		if (type == JSP_PLUGIN) {
			Node jspPlugin = findJSPPluginNode(node);
			return (jspPlugin != null) ? new HTMLNodeList(jspPlugin) : null;
		} else if (type == JSP_PARAM) {
			return findJSPParamNodeList(node);
		} else if (type == JSP_FALLBACK) {
			return findJSPFallbackNodeList(node);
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
			// Matching ignores case, so "JSP:PLUGIN" maps the same as "jsp:plugin"; jsp:params has
			// a type but pickup never selects it.
			if (tagname.equalsIgnoreCase("jsp:plugin"))
				return JSP_PLUGIN;
			else if (tagname.equalsIgnoreCase("jsp:params"))
				return JSP_PARAMS;
			else if (tagname.equalsIgnoreCase("jsp:param"))
				return JSP_PARAM;
			else if (tagname.equalsIgnoreCase("jsp:fallback"))
				return JSP_FALLBACK;
		}
		return UNSUPPORTED;
	}
}
