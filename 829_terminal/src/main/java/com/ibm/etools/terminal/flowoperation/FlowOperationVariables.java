package com.ibm.etools.terminal.flowoperation;

import com.ibm.etools.terminal.FlowNode;
import com.ibm.etools.terminal.TerminalUtils;
import com.ibm.etools.terminal.model.ibmterminal.MacroExtract;
import com.ibm.etools.terminal.model.ibmterminal.MacroPrompt;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Collects the extract and prompt variables used by the nodes reachable from a set of start nodes.
 */
public class FlowOperationVariables {

	public static final String copyright = "Licensed Materials - " + //$NON-NLS-1$
			 "Property of Example Vendor AIMCSFM00 " + //$NON-NLS-1$
			 "(C) Copyright Example Vendor 2005 All Rights Reserved. " + //$NON-NLS-1$
	 		"US Government Users Restricted Rights - " + //$NON-NLS-1$
			"Use, duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
			"Contract with Example Vendor."; //$NON-NLS-1$
	
	
	//Variable names collected from the supplied nodes
	private Vector extractVariables;
	private Vector promptVariables;
	private Hashtable lengthMap;

	/**
	 * Null entries in startNodes are skipped; a null array throws NullPointerException.
	 */
	public FlowOperationVariables(FlowNode [] startNodes) {
		
		lengthMap = new Hashtable();		
		this.extractVariables =	new Vector();
		this.promptVariables = new Vector();
		init(startNodes);
	}	

	/**
	 * Returns the live internal vector, not a copy, so changes by the caller affect this object.
	 */
	public List getExtractVariables() {
		return this.extractVariables;
	}
	
	public List getPromptVariables() {
		return this.promptVariables;
	}	
	
	public boolean isEmpty(){
		return extractVariables.isEmpty() && promptVariables.isEmpty();
	}

	private void init(FlowNode [] startNodes) {

		for(int i=0; i< startNodes.length; i++){
			if(startNodes[i] != null)
				addFlowVariables(startNodes[i]);
		}
	}
	
	private void addFlowVariables(FlowNode myNode) {

		// Variables are taken from every node reachable from the start node, not only from the
		// start node itself.
		FlowNode [] reachableNodes = myNode.getReachable();
		for(int i=0; i<reachableNodes.length; i++)
			addFlowVariablesToOne(reachableNodes[i]);
	}
	
	/*
	 * Helper method to add the flow variables from one node to the collected variables
	 */
	private void addFlowVariablesToOne(FlowNode myNode) {
		Hashtable hashTable;
		Enumeration keys;
		MacroExtract mme;
		MacroPrompt mmp;
		String name;
		
		//Extract variables
		hashTable = myNode.getExtractTargetVariables();
		keys = hashTable.keys();
		while (keys.hasMoreElements()) {
			mme = (MacroExtract) keys.nextElement();
			name = (String) hashTable.get(mme);
			// Names are kept unique in order of first appearance. The length stored is from the
			// first node that uses the name, and later duplicates never change it.
			if(!this.extractVariables.contains(name)) {
				this.extractVariables.add(name);
				// Extract and prompt variables share one length map, so a name in both lists keeps
				// the length from whichever was added last.
				this.lengthMap.put(name, new Integer(TerminalUtils.getFieldLength(myNode,mme)));
			}
		}

		//Prompt variables
		hashTable = myNode.getPromptSourceVariables();
		keys = hashTable.keys();
		while (keys.hasMoreElements()) {
			mmp = (MacroPrompt) keys.nextElement();
			name = (String) hashTable.get(mmp);
			if(!this.promptVariables.contains(name)) {
				this.promptVariables.add(name);
				this.lengthMap.put(name, new Integer(TerminalUtils.getFieldLength(myNode,mmp)));
			}
		}

	}	

	/**
	 * Returns a Map of variable names to their length Integer value.
	 */
	
	public Hashtable getLengthMap() {
		return this.lengthMap;
	}	
	
}
