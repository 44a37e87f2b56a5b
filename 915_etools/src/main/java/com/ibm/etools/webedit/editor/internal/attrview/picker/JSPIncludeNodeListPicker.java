/*
 * Picks the jsp:include element around a DOM node, or the jsp:param elements inside it, as the tag
 * names given at construction ask. pickup maps the names to a bit mask and calls
 * findJSPIncludeNode or findJSPParamNodeList. The latter reuses the former to find the include and
 * then searches its children.
 */
package com.ibm.etools.webedit.editor.internal.attrview.picker;

import com.ibm.etools.webedit.common.attrview.HTMLNodeList;
import com.ibm.etools.webedit.utils.FindNodeUtil;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class JSPIncludeNodeListPicker extends CustomNodeListPicker{
		
	private String[] tagNames;
	private static final int UNSUPPORTED = 0;
	private static final int JSP_INCLUDE = 1 << 0;
	private static final int JSP_PARAM = 1 << 1;
		
	public JSPIncludeNodeListPicker(String[] tagNames){
		super();
		this.tagNames = tagNames;
	}

	public static Node findJSPIncludeNode(Node node){
		if(node != null){
			int type = getType(node.getNodeName());
			// Starting on a jsp:param moves the start to its parent, so the upward search for
			// jsp:include begins at the element holding the param.
			if(type == JSP_PARAM)
				node = node.getParentNode();
			return FindNodeUtil.findAncestor(node, new String[]{"jsp:include"}, new String[]{"jsp:forward","jsp:include","jsp:plugin","jsp:param"});
		}
		return null;
	}
	
	/**
	 * Returns a list of jsp:param in jsp:include
	 */
	public static NodeList findJSPParamNodeList(Node node){
		if(node != null){		
			Node jspinclude = findJSPIncludeNode(node);
			if (jspinclude != null){
				NodeList children = jspinclude.getChildNodes();
				if (children != null){
					HTMLNodeList v = new HTMLNodeList();
					// Children are searched one by one, with the other action tags as the second
					// name set; an include without params gives null, not an empty list.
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
		// Only a mask of exactly 1 or 2 picks something; {"jsp:include","jsp:param"} gives 3 and
		// returns null, as do null or unrecognised names.
		int targetType = getType(tagNames);
		if(targetType == JSP_INCLUDE){
			Node jspincludeNode = findJSPIncludeNode(node);
			if(jspincludeNode != null)
				return new HTMLNodeList(jspincludeNode);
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
			if(name.equalsIgnoreCase("jsp:include"))
				return JSP_INCLUDE;
			else if(name.equalsIgnoreCase("jsp:param"))
				return JSP_PARAM;
		}
		return UNSUPPORTED;
	}
	
}
