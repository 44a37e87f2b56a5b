package com.ibm.etools.webedit.proppage.core;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *  Proppage related
 *  This contains the method which returns the requested nodes
 */
abstract class WMLVarNodePicker extends WMLNodePicker {

	private static final String[] TAGS_WML_SETVAR = {"setvar"};
	private static final String[] TAGS_WML_POSTFIELD = {"postfield"};
	private static final String[] TAGS_WML_VARS = {"setvar", "postfield"};
	/**
	 * A variable search going down never enters a nested do, anchor or onevent, so variables of
	 * inner tasks are not collected.
	 */
	private static final String[] TAGS_WML_VAR_BLOCKS = {"do", "anchor", "onevent"};


	/**
	 * @param spec the folder spec
	 * @param nodes the base node
	 */
	public WMLVarNodePicker(FolderSpec spec, NodeList nodes) {
		super(spec, nodes);
	}

	NodeList findVars(int type, Node base){
		switch(type){
			case SETVAR: return findSetvar(base);
			case POSTFIELD: return findPostfield(base);
			default: return null;
		}
	}
	
	/**
	 * Finds setvar nodes from this node
	 * @param base The node from where to start finding
	 */
	static NodeList findSetvar(Node base){
		if(base != null){
			int type = getType(base.getNodeName());
			if(type == SETVAR || type == POSTFIELD){
			    return findSetvar(base.getParentNode());
			}
			else if((type & (GO+PREV+REFRESH+NOOP))!= 0) {
			    return findDescendantElement(base, TAGS_WML_SETVAR, TAGS_WML_VAR_BLOCKS);
			}
		}
		return null;
	}
	
	/** 
	 * Finds postfield nodes from this node
	 * @param base The node from where to start finding
	 */
	static NodeList findPostfield(Node base){
		if(base != null){
			int type = getType(base.getNodeName());
			if(type == SETVAR || type == POSTFIELD) {
			    return findPostfield(base.getParentNode());
			}
			else if((type & (GO+PREV+REFRESH+NOOP))!= 0) {
				return findDescendantElement(base, TAGS_WML_POSTFIELD, TAGS_WML_VAR_BLOCKS);
			}
		}
		return null;
	}
	
	static NodeList findVars(Node base){
		if(base != null){
			int type = getType(base.getNodeName());
			if(type == SETVAR || type == POSTFIELD) {
			    return findVars(base.getParentNode());
			}
			else if((type & (GO+PREV+REFRESH+NOOP))!= 0) {
				return findDescendantElement(base, TAGS_WML_VARS, TAGS_WML_VAR_BLOCKS);
			}
		}
		return null;
	}

}
