/*
 * Picks the jsp:useBean element around a DOM node, or the include or jsp:setProperty elements
 * under it, as chosen by the tag names given at construction. pickup maps the names to a bit mask
 * and calls findJSPUseBeanNode or one of two list finders. Each list finder first finds the bean
 * element with findJSPUseBeanNode, then searches that element's children one by one.
 */
package com.ibm.etools.webedit.editor.internal.attrview.picker;

import com.ibm.etools.webedit.common.attrview.HTMLNodeList;
import com.ibm.etools.webedit.utils.FindNodeUtil;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class JSPUseBeanNodeListPicker extends CustomNodeListPicker{
		
	private String[] tagNames;
	private static final int UNSUPPORTED = 0;
	private static final int JSP_USEBEAN = 1 << 0;
	private static final int JSP_DIRECTIVE_INCLUDE = 1 << 1;
	private static final int JSP_INCLUDE = 1 << 2;
	private static final int JSP_SETPROPERTY = 1 << 3;
		
	public JSPUseBeanNodeListPicker(String[] tagNames){
		super();
		this.tagNames = tagNames;
	}

	public static Node findJSPUseBeanNode(Node node){
		if(node != null){
			int type = getType(node.getNodeName());
			// Any of the three child tag kinds steps up to its parent before the upward search for
			// jsp:useBean begins; those three names also form the search's second name set.
			if(type == JSP_DIRECTIVE_INCLUDE||type == JSP_INCLUDE||type == JSP_SETPROPERTY)
				node = node.getParentNode();
			return FindNodeUtil.findAncestor(node, new String[]{"jsp:useBean"}, new String[]{"jsp:directive.include","jsp:include","jsp:setProperty"});
		}
		return null;
	}
	
	/**
	 * Returns a list of jsp:directive.include and jsp:include in jsp:useBean
	 */
	public static NodeList findJSPIncludeNodeList(Node node){
		if(node != null){		
			Node jspuseBean = findJSPUseBeanNode(node);
			if (jspuseBean != null){
				NodeList children = jspuseBean.getChildNodes();
				if (children != null){
					HTMLNodeList v = new HTMLNodeList();
					for (int i=0; i < children.getLength(); i++) {
						// Both include forms are collected together, with jsp:useBean and
						// jsp:setProperty as the second name set; no match gives null.
						v.add(FindNodeUtil.findDescendant(children.item(i), new String[]{"jsp:directive.include","jsp:include"}, new String[]{"jsp:useBean","jsp:setProperty"}));
					}
					return (v.getLength()>0 ? v : null);
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns a list of jsp:setProperty in jsp:useBean
	 */
	public static NodeList findJSPSetPropertyNodeList(Node node){
		if(node != null){		
			Node jspuseBean = findJSPUseBeanNode(node);
			if (jspuseBean != null){
				NodeList children = jspuseBean.getChildNodes();
				if (children != null){
					HTMLNodeList v = new HTMLNodeList();
					for (int i=0; i < children.getLength(); i++) {
						// Follows the include search with the names swapped, so both include forms
						// sit in the second set here.
						v.add(FindNodeUtil.findDescendant(children.item(i), new String[]{"jsp:setProperty"}, new String[]{"jsp:useBean","jsp:directive.include","jsp:include"}));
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
		// Only JSP_INCLUDE (4) leads to the include list. {"jsp:directive.include"} gives 2 and
		// {"jsp:directive.include","jsp:include"} gives 6, and both of those return null.
		int targetType = getType(tagNames);
		if(targetType == JSP_USEBEAN){
			Node jspusebeanNode = findJSPUseBeanNode(node);
			if(jspusebeanNode != null)
				return new HTMLNodeList(jspusebeanNode);
		}else if(targetType == JSP_INCLUDE){
			return findJSPIncludeNodeList(node);
		}else if(targetType == JSP_SETPROPERTY){
			return findJSPSetPropertyNodeList(node);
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
			if(name.equalsIgnoreCase("jsp:useBean"))
				return JSP_USEBEAN;
			else if(name.equalsIgnoreCase("jsp:directive.include"))
				return JSP_DIRECTIVE_INCLUDE;
			else if(name.equalsIgnoreCase("jsp:include"))
				return JSP_INCLUDE;
			else if(name.equalsIgnoreCase("jsp:setProperty"))
				return JSP_SETPROPERTY;
		}
		return UNSUPPORTED;
	}
	
}
