package com.ibm.etools.webedit.proppage.core;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *  Proppage related
 *  This contains the method which returns the requested nodes
 */
public abstract class WMLTaskNodePicker extends WMLVarNodePicker {

	private static final String[] TAGS_WML_GO = {"go"};
	private static final String[] TAGS_WML_PREV = {"prev"};
	private static final String[] TAGS_WML_REFRESH = {"refresh"};
	private static final String[] TAGS_WML_NOOP = {"noop"};
	private static final String[] TAGS_WML_TASK = {"go", "refresh", "prev", "noop"};
	private static final String[] TAGS_WML_TASK_BLOCKS = {"card"};


	/**
	 * @param spec the folder spec
	 * @param nodes the base node
	 */
	public WMLTaskNodePicker(FolderSpec spec, NodeList nodes) {
		super(spec, nodes);
	}

	NodeList findTask(int type, Node base){
		switch(type){
			case GO: return findGo(base);
			case PREV: return findPrev(base);
			case REFRESH: return findRefresh(base);
			case NOOP: return findNoop(base);
			default: return null;
		}
	}
	
	/** 
	 * Finds go tag from this node
	 * @param base The node from where to start finding
	 */
	private NodeList findGo(Node base){
		if(base != null){
			int type = getType(base.getNodeName());
			// From a setvar or postfield the search climbs to the parent, which is expected to be
			// the task that holds it.
			if(type == SETVAR || type == POSTFIELD) { 
			    return findGo(base.getParentNode());
			}
			else if(type == GO) {
			    return new NodeListImpl(base);
			}
			else if((type & (PREV+REFRESH+NOOP))!= 0) { 
			    return null;
			}
			else if((type & TASK_CONTAINER) != 0){
				return FindNodeUtil.findDescendant(base, TAGS_WML_GO, TAGS_WML_TASK_BLOCKS);
			}
		}
		return null;
	}
	
	/**
	 * Finds prev tag from this node
	 * @param base The node from where to start finding
	 * @return Node The prev node that is found
	 */
	private NodeList findPrev(Node base){
		if(base != null){
			int type = getType(base.getNodeName());
			if(type == SETVAR || type == POSTFIELD) {
			    return findPrev(base.getParentNode());
			}
			else if(type == PREV) {
			    return new NodeListImpl(base);
			}
			else if((type & (GO+REFRESH+NOOP))!= 0) {
			    return null;
			}
			else if((type & TASK_CONTAINER) != 0){
				return FindNodeUtil.findDescendant(base, TAGS_WML_PREV, TAGS_WML_TASK_BLOCKS);
			}
		}
		return null;
	}
	
	/** 
	 * Finds refresh from this node
	 * @param base The node from where to start finding
	 */
	private NodeList findRefresh(Node base){
		if(base != null){
			int type = getType(base.getNodeName());
			if(type == SETVAR || type == POSTFIELD) { 
			    return findRefresh(base.getParentNode());
			}
			else if(type == REFRESH) {
			    return new NodeListImpl(base);
			}
			else if((type & (GO+PREV+NOOP))!= 0) {
			    return null;
			}
			else if((type & TASK_CONTAINER) != 0){
				return findDescendantElement(base, TAGS_WML_REFRESH, TAGS_WML_TASK_BLOCKS);
			}
		}
		return null;
	}
	
	/**
	 * Finds noop from this node
	 * @param base The node from where to start finding
	 * @return Node The noop node that is found
	 */
	private NodeList findNoop(Node base){
		if(base != null){
			int type = getType(base.getNodeName());
			if(type == SETVAR || type == POSTFIELD) { 
			    return findNoop(base.getParentNode());
			}
			else if(type == NOOP) {
			    return new NodeListImpl(base);
			}
			else if((type & (GO+PREV+REFRESH))!= 0) {
			    return null;
			}
			else if((type & TASK_CONTAINER) != 0){
				return findDescendantElement(base, TAGS_WML_NOOP, TAGS_WML_TASK_BLOCKS);
			}
		}
		return null;
	}

	/** 
	 * Finds task node from this node
	 * @param base The node from where to start finding
	 */
	public static Node findTaskNode(Node base){
		if(base != null){
			int type = getType(base.getNodeName());
			if(type == SETVAR || type == POSTFIELD) { 
			    return findTaskNode(base.getParentNode());
			}
			else if((type & TASK) != 0) {
			    return base;
			}
			else if((type & TASK_CONTAINER) != 0){
				NodeList tasks = findDescendantElement(base, TAGS_WML_TASK, TAGS_WML_TASK_BLOCKS);
				// Only the first task found in document order is used.
				return (tasks != null ? tasks.item(0) : null);
			}
		}
		return null;
	}
	
	public static boolean isVariable(Node node){
		// node must not be null; getNodeName is called without a check.
		int type = getType(node.getNodeName());
		return (type==SETVAR||type==POSTFIELD);
	}

}
