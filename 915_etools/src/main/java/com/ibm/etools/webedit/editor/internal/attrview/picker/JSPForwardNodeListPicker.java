/*
 * Picks the jsp:forward element around a DOM node, or the jsp:param elements under that forward,
 * depending on the tag names given at construction. pickup turns the names into a bit mask and
 * dispatches to findJSPForwardNode or findJSPParamNodeList. The list finder first locates the
 * forward through findJSPForwardNode.
 */
package com.ibm.etools.webedit.editor.internal.attrview.picker;

import com.ibm.etools.webedit.common.attrview.HTMLNodeList;
import com.ibm.etools.webedit.utils.FindNodeUtil;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class JSPForwardNodeListPicker extends CustomNodeListPicker{
		
	private String[] tagNames;
	private static final int UNSUPPORTED = 0;
	private static final int JSP_FORWARD = 1 << 0;
	private static final int JSP_PARAM = 1 << 1;
		
	public JSPForwardNodeListPicker(String[] tagNames){
		super();
		this.tagNames = tagNames;
	}

	public static Node findJSPForwardNode(Node node){
		if(node != null){
			int type = getType(node.getNodeName());
			// A jsp:param start node is swapped for its parent, so the upward search starts at the
			// element holding the param rather than at the param, which is also listed in the
			// second name set.
			if(type == JSP_PARAM)
				node = node.getParentNode();
			return FindNodeUtil.findAncestor(node, new String[]{"jsp:forward"}, new String[]{"jsp:forward","jsp:include","jsp:plugin","jsp:param"});
		}
		return null;
	}
	
	/**
	 * Returns a list of jsp:param in jsp:forward
	 */
	public static NodeList findJSPParamNodeList(Node node){
		if(node != null){		
			Node jspforward = findJSPForwardNode(node);
			if (jspforward != null){
				NodeList children = jspforward.getChildNodes();
				if (children != null){
					HTMLNodeList v = new HTMLNodeList();
					// Each child of the forward is searched separately, with the other action tags
					// as the second name set; no match gives null rather than an empty list.
					for (int i=0; i < children.getLength(); i++) {
						v.add(FindNodeUtil.findDescendant(children.item(i), new String[]{"jsp:param"}, new String[]{"jsp:forward","jsp:include","jsp:plugin"}));
					}
					return (v.getLength()>0 ? v : null);
				}
			}
		}
		return null;
	}
	
	/**
	 * return NodeList
	 */
	public NodeList pickup(Node node) {
		// {"jsp:forward"} gives 1 and the forward, {"jsp:param"} gives 2 and the params, and
		// {"jsp:forward","jsp:param"} gives 3 and null.
		int targetType = getType(tagNames);
		if(targetType == JSP_FORWARD){
			Node jspforwardNode = findJSPForwardNode(node);
			if(jspforwardNode != null)
				return new HTMLNodeList(jspforwardNode);
		}else if(targetType == JSP_PARAM){
			return findJSPParamNodeList(node);
		}
		return null;
	}


	/**
	 * utility method
	 */
	private static int getType(String[] names) {
		int type = UNSUPPORTED;
		if(names != null){
			for(int i = 0; i < names.length; i++){
				type |= getType(names[i]);
			}
			return type;
		}
		return type;
	}

	private static int getType(String name){
		if(name != null){
			if(name.equalsIgnoreCase("jsp:forward"))
				return JSP_FORWARD;
			else if(name.equalsIgnoreCase("jsp:param"))
				return JSP_PARAM;
		}
		return UNSUPPORTED;
	}
	
}
