/*
 * Graph node of a sequence that pairs a peer FCMNode with a list of following nodes.
 */
package com.ibm.etools.terminal;

import com.ibm.etools.eflow.FCMNode;

import java.util.Vector;

public class SequenceNode {
	public static final String copyright = "Licensed Materials - Property of Example Vendor "
		+ "AIMCSFM00 "
		+ "(C) Copyright Example Vendor 2005 "
		+ "All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
		+ "GSA ADP Schedule Contract with Example Vendor.";
	
	private FCMNode peerNode;
	
	/**
	 * getNextNodes hands out this live vector, which starts empty, so callers add successors to it
	 * directly.
	 */
	protected Vector nextNodes = new Vector();
	
	public FCMNode getPeerNode() {
		return peerNode;
	}
	
	public void setPeerNode( FCMNode node ) {
		peerNode = node;
	}
	
	public Vector getNextNodes() {
		return nextNodes;
	}
}
