/*
 * Picks the jsp:plugin element around a DOM node, or the jsp:param or jsp:fallback elements inside
 * that plugin, according to the tag names given at construction. pickup builds a bit mask from the
 * names and dispatches to one finder. Both list finders locate the plugin first: findJSPPluginNode
 * climbs from the node, while findJSPFallbackNodeList also accepts a plugin or fallback start node
 * as it is.
 */
package com.ibm.etools.webedit.editor.internal.attrview.picker;

import com.ibm.etools.webedit.common.attrview.HTMLNodeList;
import com.ibm.etools.webedit.utils.FindNodeUtil;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class JSPPluginNodeListPicker extends CustomNodeListPicker{
		
	String[] tagNames ;
	
	private static final int UNSUPPORTED = 0;
	private static final int JSP_PLUGIN = 1 << 0;
	private static final int JSP_PARAMS = 1 << 1;
	/**
	 * getType recognises this name, but pickup has no branch for its bit, so names {"jsp:params"}
	 * give null.
	 */
	private static final int JSP_PARAM = 1 << 2;
	private static final int JSP_FALLBACK = 1 << 3;
		
	public JSPPluginNodeListPicker(String[] tagNames){
		super();
		this.tagNames = tagNames;
	}


	public static NodeList findJSPFallbackNodeList(Node node) {
		if(node != null){
			int type = getType(node.getNodeName());
			// A fallback start node is returned alone without looking for its plugin; a plugin
			// start node is used as the plugin directly.
			if(type == JSP_FALLBACK)
				return new HTMLNodeList(node);
			Node jspplugin = null;
			if(type == JSP_PLUGIN)
				jspplugin = node;
			else
				jspplugin = findJSPPluginNode(node);
			NodeList children = (jspplugin != null ? jspplugin.getChildNodes() : null);
			if(children != null){
				HTMLNodeList v = new HTMLNodeList();
				for(int i = 0; i < children.getLength(); i++){
					// jsp:params and jsp:param are in the second name set here, while the param
					// search lists jsp:fallback there instead.
					v.add(FindNodeUtil.findDescendant(children.item(i), new String[]{"jsp:fallback"}, new String[]{"jsp:forward","jsp:include","jsp:plugin","jsp:params","jsp:param"}));
				}
				return (v.getLength()>0 ? v : null);				
			}
		}
		return null;
	}

	/**
	 * Returns a list of jsp:param in jsp:plugin
	 */
	public static NodeList findJSPParamNodeList(Node node){
		if(node != null){		
			Node jspplugin = findJSPPluginNode(node);
			if (jspplugin != null){
				NodeList children = jspplugin.getChildNodes();
				if (children != null){
					HTMLNodeList v = new HTMLNodeList();
					for (int i=0; i < children.getLength(); i++) {
						v.add(FindNodeUtil.findDescendant(children.item(i), new String[]{"jsp:param"}, new String[]{"jsp:forward","jsp:include","jsp:plugin","jsp:fallback"}));
					}
					return (v.getLength()>0 ? v : null);
				}
			}
		}
		return null;
	}
	
	public static Node findJSPPluginNode(Node node){
		if(node != null){
			int type = getType(node.getNodeName());
			// Params and fallbacks step to their parent first, so the search starts at the element
			// holding them; any other node, a jsp:plugin included, starts the search where it is.
			if(type == JSP_PARAM || type == JSP_FALLBACK)
				node = node.getParentNode();
			return FindNodeUtil.findAncestor(node, new String[]{"jsp:plugin"}, new String[]{"jsp:forward","jsp:include","jsp:plugin","jsp:fallback","jsp:param"});
		}
		return null;
	}
	
	/**
	 * return NodeList
	 */
	public NodeList pickup(Node node) {
		// Exactly one recognised name must be present: {"jsp:fallback"} gives 8 and the fallback
		// list, while {"jsp:param","jsp:fallback"} gives 6 and null.
		int targetType = getType(tagNames);
		if(targetType == JSP_PLUGIN){
			Node jsppluginNode = findJSPPluginNode(node);
			if(jsppluginNode != null)
				return new HTMLNodeList(jsppluginNode);
		}else if(targetType == JSP_PARAM){
			return findJSPParamNodeList(node);
		}else if( targetType == JSP_FALLBACK){
			return findJSPFallbackNodeList(node);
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
			if(name.equalsIgnoreCase("jsp:plugin"))
				return JSP_PLUGIN;
			else if(name.equalsIgnoreCase("jsp:params"))
				return JSP_PARAMS;
			else if(name.equalsIgnoreCase("jsp:param"))
				return JSP_PARAM;
			else if(name.equalsIgnoreCase("jsp:fallback"))
				return JSP_FALLBACK;
				
		}
		return UNSUPPORTED;
	}
	
}
