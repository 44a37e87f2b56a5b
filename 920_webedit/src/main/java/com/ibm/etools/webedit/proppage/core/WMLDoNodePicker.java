package com.ibm.etools.webedit.proppage.core;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *  Proppage related
 *  This contains the method which returns the requested nodes
 */
public class WMLDoNodePicker extends WMLTaskNodePicker {

	private static final String[] TAGS_WML_DO = {"do"};
	private static final String[] TAGS_WML_DO_BLOCKS = {"card", "onevent", "anchor"};

	/**
	 * @param spec the folder spec
	 * @param nodes the base node
	 */
	public WMLDoNodePicker(FolderSpec spec, NodeList nodes) {
		super(spec, nodes);
	}

	/**
 	 * Returns all the requested nodes
 	 * @return NodeList The nodes that has been found
 	 * @param type The String array of tag names to be found
 	 */
	public NodeList getNodes(String[] type) {
		NodeListImpl result = new NodeListImpl();
		if(nodes != null){
			int mask = getType(type);
			for (int i=0;i<nodes.getLength();i++) {
				Node base = nodes.item(i);
				// A do element, or a task or variable inside one, gives the do; several bits in
				// the mask can each add results.
				if((mask & DO)!= 0) {
				    result.addUnique(findDo(base));
				}
				// Task nodes are added only when the mask is exactly TASK, that is go, prev,
				// refresh and noop all asked for.
				if(mask == TASK) {
				    result.addUnique(findTaskNode(base));
				}
				if(mask == SETVAR+POSTFIELD) {
				    result.addUnique(findVars(base));
				}
			}
		}
		return ((result.getLength()>0)? result : null);
	}
	
	/** 
	 * Finds do from this node
	 * @param base The node from where to start finding
	 */
	public static NodeList findDo(Node base){
		if(base != null){
			int type = getType(base.getNodeName());
			if(type == DO){
				return new NodeListImpl(base);
			}
			else if((type & (GO+PREV+REFRESH+NOOP))!= 0 || type == SETVAR || type == POSTFIELD) { 
			    Node targetNode = FindNodeUtil.findAncestor(base, TAGS_WML_DO, TAGS_WML_DO_BLOCKS);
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
			// On a do the search starts from its first child element, which is taken to be its
			// task.
			if(getType(base.getNodeName()) == DO){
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
			if(getType(base.getNodeName()) == DO){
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
		return WMLVarNodePicker.findVars((task != null ? task : base));
	}

}
