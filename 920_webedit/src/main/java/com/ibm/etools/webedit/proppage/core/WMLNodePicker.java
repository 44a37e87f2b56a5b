package com.ibm.etools.webedit.proppage.core;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *  Proppage related
 *  This contains the method which returns the requested nodes
 */
abstract class WMLNodePicker extends NodePicker {

	/**
	 * Each element gets a distinct bit so that sets of tags can be combined with '|' and tested
	 * with '&'; 0 means an unknown tag.
	 */
	static final int UNSUPPORTED = 0;
    
    // WML elements
    static final int GO = 0x02;	// "go"
    static final int PREV = 0x04; // "prev"
    static final int REFRESH = 0x08; // "refresh"
    static final int NOOP = 0x10; // "noop"
    static final int SETVAR = 0x20; // "setvar"
	static final int POSTFIELD = 0x40; // "postfield"
	/**
	 * 0x0e is GO|PREV|REFRESH, so noop is left out of the tasks an anchor can hold.
	 */
	static final int ANCHOR_TASK = 0x0e; // "go" , "prev" , "refresh"
	/**
	 * 0x1e is GO|PREV|REFRESH|NOOP.
	 */
	static final int TASK = 0x1e; // "go" , "prev" , "refresh" , "noop"
	static final int ANCHOR = 0x80; // "anchor"
    static final int DO = 0x100; // "do"
    static final int ONEVENT = 0x200; // "onevent"
	static final int CARD = 0x400; // "card"
	static final int TIMER = 0x800; // "timer"
	static final int TASK_CONTAINER = DO+ONEVENT+ANCHOR; // "do", "onevent", "anchor"
	
	/**
	 * @param spec the folder spec
	 * @param nodes the base node
	 */
	public WMLNodePicker(FolderSpec spec, NodeList nodes) {
		super(spec, nodes);
	}

	// =========================
	//	Statics
	// =========================

	/**
	 * @param types the tag names
	 * @return the mask for tagname input.
	 * @see getType().
	 */
	static int getType(String[] types) {
		// Unknown or null names add 0, so a null or empty array gives the mask 0.
		int mask = 0;
		if(types != null){
			for(int i=0;i<types.length;i++)
				mask |= getType(types[i]);
		}
		return mask;
	}
	
	/**
	 * @param nodeName the tag name
	 * @return the mask for tagname input.
	 */
	static int getType(String nodeName) {
		if(nodeName!=null){
			if(nodeName.equalsIgnoreCase("go"))
			    return GO;
			else if(nodeName.equalsIgnoreCase("prev"))
				return PREV;
			else if(nodeName.equalsIgnoreCase("refresh"))
				return REFRESH;
			else if(nodeName.equalsIgnoreCase("setvar"))
				return SETVAR;
			else
		    if(nodeName.equalsIgnoreCase("postfield"))
				return POSTFIELD;
		    else if(nodeName.equalsIgnoreCase("noop"))
				return NOOP;
			else if(nodeName.equalsIgnoreCase("anchor"))
			    return ANCHOR;
			else if(nodeName.equalsIgnoreCase("do"))
			    return DO;
			else if(nodeName.equalsIgnoreCase("timer"))
				return TIMER;
			else if(nodeName.equalsIgnoreCase("card"))
			    return CARD;
			else if(nodeName.equalsIgnoreCase("onevent"))
			    return ONEVENT;
		}
		return UNSUPPORTED;
	}
	
 	/** 
	 * Returns the first element child node
	 * @return Node Returns the first Element node that is found
	 */
  	static Node findFirstChildElement(Node base){
		if(base==null)
		    return null;			   
		NodeList children = base.getChildNodes();
	    for (int i=0;i<children.getLength();i++) {
	        Node child = children.item(i);
	        if(child.getNodeType()==Node.ELEMENT_NODE)
	            return child;
	    }
		return null;
	}
	
	static NodeList findDescendantElement(Node source, String[] tagNames, String[] stopPoint) {
		if(source == null ) {
			return null;
		}
		// A match is returned without looking into its children, so nested matches under a match
		// are not collected.
		if(StringUtil.belongsToIgnoreCase(source.getNodeName(),tagNames)) {
			return new NodeListImpl(source);
		}
		// A stop tag ends the search in that branch, but only after the tag test, so a tag named
		// in both lists still matches.
		if(StringUtil.belongsToIgnoreCase(source.getNodeName(),stopPoint)) {
			return null;
		}
		NodeList children = source.getChildNodes();
		if(children==null || children.getLength()<1) 
			return null;

		NodeListImpl retList = new NodeListImpl();
		for(int i=0;i<children.getLength();i++) { 
			if(children.item(i).getNodeType()==Node.ELEMENT_NODE) {
				NodeList target = findDescendantElement(children.item(i), tagNames,stopPoint);
				if(target!=null) {
					retList.add(target);
				}
		    }
		}
		// An empty result is null, and a missing or empty child list also gives null.
		return ((retList.getLength()>0)? retList : null);
	}

}
