package com.ibm.etools.webedit.proppage.core;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *  Proppage related
 *  This contains the method which returns the requested nodes
 */
public class WMLAnchorNodePicker extends WMLTaskNodePicker {

	private static final String[] TAGS_WML_ANCHOR = {"anchor"};
	private static final String[] TAGS_WML_ANCHOR_BLOCKS = {"card", "onevent", "anchor"};

	/**
	 * @param spec the folder spec
	 * @param nodes the base node
	 */
	public WMLAnchorNodePicker(FolderSpec spec, NodeList nodes) {
		super(spec, nodes);
	}

	/**
 	 * Returns all the requested nodes
 	 * @return NodeList The nodes that has been found
 	 * @param type The String array of tag names to be found
 	 */
	public NodeList getNodes(String[] type) {
		NodeListImpl result = new NodeListImpl();
		if(nodes != null) {
			int mask = getType(type);
			for (int i=0;i<nodes.getLength();i++) {
				Node base = nodes.item(i);
				// A mask can hold several bits at once, so one base node may add results from
				// several finders; addUnique keeps out duplicates.
				if((mask & ANCHOR)!= 0) {
				    result.addUnique(findAnchor(base));
				}
				if((mask & ANCHOR_TASK)!= 0) {
				    result.addUnique(findTaskNode(base));
				}
				// Variables are collected only when exactly setvar and postfield are asked for
				// together, not when only one of them is.
				if(mask == SETVAR+POSTFIELD) {
				    result.addUnique(findVars(base));
				}
			}
		}
		// An empty result is given back as null rather than as an empty list.
		return ((result.getLength()>0)? result : null);
	}
	
	/** 
	 * Finds anchor from this node
	 */
	public static NodeList findAnchor(Node base){
		if(base != null){
			int type = getType(base.getNodeName());
			if(type ==  ANCHOR){
				return new NodeListImpl(base);
			}
			else if((type & (GO+PREV+REFRESH+NOOP))!= 0 || type == SETVAR || type == POSTFIELD) { 
			    Node targetNode = FindNodeUtil.findAncestor(base, TAGS_WML_ANCHOR, TAGS_WML_ANCHOR_BLOCKS);
			    return (targetNode != null ? new NodeListImpl(targetNode) : null);
			}
		}
		return null;
	}
	
	/** 
	 * Finds setvar from this node
	 * @param base The node from where to start finding
	 */
	public static NodeList findSetvar(Node base){
		if(base != null){
			// On an anchor the search starts from its first child element, which is taken to be
			// the task holding the variables.
			if(getType(base.getNodeName()) == ANCHOR){
		    	base = findFirstChildElement(base);
		    }
			return WMLVarNodePicker.findSetvar(base);
		}
		return null;
	}

	/** 
	 * Finds postfield from this node
	 * @param base The node from where to start finding
	 */
	public static NodeList findPostfield(Node base){
		if(base != null){
			if(getType(base.getNodeName()) == ANCHOR){
		    	base = findFirstChildElement(base);
		    }
			return WMLVarNodePicker.findPostfield(base);
		}
		return null;
	}

	/** 
	 * Finds task node from this node
	 * @param base The node from where to start finding
	 */
	public static Node findTaskNode(Node base){
		return WMLTaskNodePicker.findTaskNode(base);
	}
	
	/** 
	 * Finds var node from this node
	 * @param base The node from where to start finding
	 */
	public static NodeList findVars(Node base){
		Node task = WMLTaskNodePicker.findTaskNode(base);
		// When no task node is found, variables are looked for from base itself.
		return WMLVarNodePicker.findVars((task != null ? task : base));
	}
	
}
