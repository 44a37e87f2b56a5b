/*
 * Reconciles one old node at a time against a new context reached through IReconciliation.
 * reconcile and validate each look up the counterpart with getNewNode using the node identifier.
 * Depending on the old node's update state and its update rule, they keep, replace, re-add or
 * delete nodes, and write state, input id, input name and rule back through the context. rename
 * derives a node's new name from a change in its input name, following the context's rename-rule
 * flags, and returns the adjusted identifier.
 */
package com.ibm.etools.rad.codegen.struts.reconciliation.api;

public class ReconciliationEngine {

	public static final String copyright =
		"Licensed Materials -- Property of Northwind\n"
			+ "(c) Copyright Northwind Traders Inc., 2001"
			+ " - All rights reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure"
			+ " restricted by GSA ADP Schedule Contract with Northwind Inc.";

	public IReconciliation ctx;
	/**
	 * State stamped on new nodes that are kept; the one-argument constructor uses UNMODIFIED.
	 */
	private String defaultUpdateState;

	public ReconciliationEngine(IReconciliation ctx) {
		this(ctx, IReconciliation.UNMODIFIED);
	}

	public ReconciliationEngine(IReconciliation ctx, String modelIsUpdated) {
		this.ctx = ctx;
		this.defaultUpdateState = modelIsUpdated;
	}

	public void reconcile(INodeWrapper oldNode) throws ReconciliationException {

		Object newNode;
		String parentNodeID;
		Object newParentNode;
		String oldNodeIdentifier = oldNode.getNodeIdentifier();
		String oldUpdateState = oldNode.getUpdateState();
		String updateRule;
		boolean updateConditionExists = true;
		// A rule held by the context takes precedence over the wrapper's own.
		// updateConditionExists records which one was used; when the context has none, the
		// branches below also write input id, name and rule onto the node they keep.
		if ((updateRule = ctx.getUpdateRule(oldNodeIdentifier)) == null) {
			updateRule = oldNode.getUpdateRule();
			updateConditionExists = false;
		}

		// MODIFIED with a counterpart: NUD or NU keep the new node at the default state, while ND
		// or UD put the old node in place of the new one and mark it MODIFIED.
		if (oldUpdateState.equals(IReconciliation.MODIFIED)) {
			if ((newNode = ctx.getNewNode(oldNodeIdentifier)) != null) {

				if (updateRule.equals(IReconciliation.NUD) || updateRule.equals(IReconciliation.NU)) {
					ctx.setNodeState(newNode, defaultUpdateState);
					if (!updateConditionExists) {
						ctx.setNodeInputID(newNode, IReconciliation.UNKNOWN);
						ctx.setNodeInputName(newNode, IReconciliation.UNKNOWN);
						ctx.setNodeUpdateRule(newNode, IReconciliation.NUD);
					}
				}
				if (updateRule.equals(IReconciliation.ND) || updateRule.equals(IReconciliation.UD)) {
					ctx.replaceNode(newNode, oldNode.getNode());
					ctx.setNodeState(oldNode.getNode(), IReconciliation.MODIFIED);
					if (!updateConditionExists) {
						ctx.setNodeInputID(oldNode.getNode(), oldNode.getInputID());
						ctx.setNodeInputName(oldNode.getNode(), oldNode.getInputName());
						ctx.setNodeUpdateRule(oldNode.getNode(), updateRule);
					}
				}
			} else {
				// No counterpart: under NU or UD, the old node is re-added below the node found by
				// its parent identifier; if that parent is also absent, nothing happens.
				if (updateRule.equals(IReconciliation.NU) || updateRule.equals(IReconciliation.UD)) {
					parentNodeID = oldNode.getParentNodeIdentifier();
					if ((newParentNode = ctx.getNewNode(parentNodeID)) != null) {
						ctx.addNode(newParentNode, oldNode.getNode());
						ctx.setNodeState(oldNode.getNode(), IReconciliation.MODIFIED);
						ctx.setNodeInputID(oldNode.getNode(), oldNode.getInputID());
						ctx.setNodeInputName(oldNode.getNode(), oldNode.getInputName());
						ctx.setNodeUpdateRule(oldNode.getNode(), updateRule);
					}
				}
			}
		} else if (oldUpdateState.equals(IReconciliation.UNMODIFIED)) {
			// UNMODIFIED: the counterpart is kept and stamped whatever the rule; with no
			// counterpart, nothing is done.
			if ((newNode = ctx.getNewNode(oldNodeIdentifier)) != null) {
				ctx.setNodeState(newNode, defaultUpdateState);
				if (!updateConditionExists) {
					ctx.setNodeInputID(newNode, IReconciliation.UNKNOWN);
					ctx.setNodeInputName(newNode, IReconciliation.UNKNOWN);
					ctx.setNodeUpdateRule(newNode, IReconciliation.NUD);
				}
			}
		} else if (oldUpdateState.equals(IReconciliation.DELETED)) {
			// DELETED with a counterpart: NUD or ND keep it at the default state, while NU or UD
			// mark it DELETED and delete it from the new context.
			if ((newNode = ctx.getNewNode(oldNodeIdentifier)) != null) {
				if (updateRule.equals(IReconciliation.NUD) || updateRule.equals(IReconciliation.ND)) {
					ctx.setNodeState(newNode, defaultUpdateState);
					if (!updateConditionExists) {
						ctx.setNodeInputID(newNode, IReconciliation.UNKNOWN);
						ctx.setNodeInputName(newNode, IReconciliation.UNKNOWN);
						ctx.setNodeUpdateRule(newNode, IReconciliation.NUD);
					}
				}
				if (updateRule.equals(IReconciliation.NU) || updateRule.equals(IReconciliation.UD)) {
					ctx.setNodeState(newNode, IReconciliation.DELETED);
					ctx.deleteNode(newNode);
				}
			}
		} else if (oldUpdateState.equals("")) {
			// Empty state: the rules split as for MODIFIED, except that the NU or NUD branch
			// stamps the old node. With no counterpart, the old node is re-added under its new
			// parent whatever the rule. Any other state string changes nothing.
			if ((newNode = ctx.getNewNode(oldNodeIdentifier)) != null) {
				if (updateRule.equals(IReconciliation.NUD) || updateRule.equals(IReconciliation.NU)) {
					ctx.setNodeState(oldNode.getNode(), defaultUpdateState);
					if (!updateConditionExists) {
						ctx.setNodeInputID(oldNode.getNode(), IReconciliation.UNKNOWN);
						ctx.setNodeInputName(oldNode.getNode(), IReconciliation.UNKNOWN);
						ctx.setNodeUpdateRule(oldNode.getNode(), IReconciliation.NUD);
					}
				}
				if (updateRule.equals(IReconciliation.ND) || updateRule.equals(IReconciliation.UD)) {
					ctx.replaceNode(newNode, oldNode.getNode());
					ctx.setNodeState(oldNode.getNode(), IReconciliation.MODIFIED);
					if (!updateConditionExists) {
						ctx.setNodeInputID(oldNode.getNode(), oldNode.getInputID());
						ctx.setNodeInputName(oldNode.getNode(), oldNode.getInputName());
						ctx.setNodeUpdateRule(oldNode.getNode(), updateRule);
					}
				}
			} else {
				parentNodeID = oldNode.getParentNodeIdentifier();
				if ((newParentNode = ctx.getNewNode(parentNodeID)) != null)
					ctx.addNode(newParentNode, oldNode.getNode());
			}
		}
	}

	/**
	 * Returns the identifier unchanged when the context knows no input name for this id, or when
	 * it equals the wrapper's. Otherwise, occurrences of the wrapper's input name in the node name
	 * are replaced by the context's input name, in each letter-case form the rename rule selects.
	 */
	public String rename(INodeWrapper aNode) throws ReconciliationException {
		String inputID = aNode.getInputID();
		String newInputName = aNode.getInputName();
		String oldInputName = ctx.getInputName(inputID);
		if((oldInputName!= null) && (!newInputName.equals(oldInputName))) {
			int renameRule = ctx.getRenameRule(inputID);
			String newName;
			String oldName=aNode.getName();
			String nodeIdentifier=aNode.getNodeIdentifier();
			newName=oldName;


			// Flags apply in order, each to the previous result. Example with FIRST_UPPER, wrapper
			// input "customer" and context input "client": "getCustomer" becomes "getClient". The
			// first-letter forms need non-empty input names, since substring(0, 1) throws
			// otherwise.
			if ((renameRule & IReconciliation.FIRST_UPPER) == IReconciliation.FIRST_UPPER) {
				String newInputNameFirstToUpper=		
				newInputName.substring(0,1).toUpperCase()
					+ newInputName.substring(1,newInputName.length());
				String oldInputNameFirstToUpper=
					oldInputName.substring(0,1).toUpperCase()
					+ oldInputName.substring(1,oldInputName.length());
				newName=
				replaceAllOccurences(
					newName,
					newInputNameFirstToUpper,
					oldInputNameFirstToUpper);
			}
			if ((renameRule & IReconciliation.LOWER) == IReconciliation.LOWER) {
				newName=
				replaceAllOccurences(
					newName,
					newInputName.toLowerCase(),
					oldInputName.toLowerCase());
			}
			if ((renameRule & IReconciliation.UPPER) == IReconciliation.UPPER) {
				newName=
				replaceAllOccurences(
					newName,
					newInputName.toUpperCase(),
					oldInputName.toUpperCase());
			}
			if ((renameRule & IReconciliation.SAME) == IReconciliation.SAME) {
				newName=
				replaceAllOccurences(
					newName,
					newInputName,
					oldInputName);
			}
			// Only a changed name triggers work; a null node skips the wrapper's rename, but the
			// identifier still has the old name replaced by the new one.
			if(!oldName.equals(newName)) {
				if(aNode.getNode()!= null) {
					aNode.rename(newName);
				}
				nodeIdentifier=
					replaceAllOccurences(
						nodeIdentifier,
						oldName,
						newName);
			}
		return nodeIdentifier;
		}
		return aNode.getNodeIdentifier();
	}
	
	
	/**
	 * Replaces every occurrence and resumes after the inserted text, so a replacement that
	 * contains the searched text is not rescanned. Example: ("aXbX", "X", "YX") gives "aYXbX" with
	 * the search resuming at 3, then "aYXbYX".
	 */
	public static String replaceAllOccurences(String nodeIdentifier, String oldName, String newName) {
		String result = nodeIdentifier;
		int oldIndex = 0;
		int index;		
		while((index=result.indexOf(oldName, oldIndex))!=-1) {
			result= result.substring(0,index) 
				+ newName 
				+ result.substring(index + oldName.length(), result.length());
			oldIndex=index+newName.length();
		}
		return result; 
	}


	/**
	 * Reads the rule from the wrapper only and asks the context just whether it holds one. With no
	 * counterpart, ND or NUD re-add the old node under its new parent as UNMODIFIED, while NU or
	 * UD mark it DELETED.
	 */
	public void validate(INodeWrapper oldNode) throws ReconciliationException {

		Object newNode;
		Object newParentNode;
		String oldNodeIdentifier = oldNode.getNodeIdentifier();
		String updateRule = oldNode.getUpdateRule();
		boolean updateConditionExists = true;
		newNode = ctx.getNewNode(oldNodeIdentifier);
		if (ctx.getUpdateRule(oldNodeIdentifier) == null)	updateConditionExists = false;
		if (newNode == null) {
			if (updateRule.equals(IReconciliation.ND) || updateRule.equals(IReconciliation.NUD)) {
				if ((newParentNode = ctx.getNewNode(oldNode.getParentNodeIdentifier())) != null) {
					ctx.addNode(newParentNode, oldNode.getNode());
					ctx.setNodeState(oldNode.getNode(), IReconciliation.UNMODIFIED);
					ctx.setNodeInputID(oldNode.getNode(), oldNode.getInputID());
					ctx.setNodeInputName(oldNode.getNode(), oldNode.getInputName());
					ctx.setNodeUpdateRule(oldNode.getNode(), updateRule);
				}
			}
			if (updateRule.equals(IReconciliation.NU) || updateRule.equals(IReconciliation.UD)) {
				ctx.setNodeState(oldNode.getNode(), IReconciliation.DELETED);
				if (!updateConditionExists) {
					ctx.setNodeInputID(oldNode.getNode(), oldNode.getInputID());
					ctx.setNodeInputName(oldNode.getNode(), oldNode.getInputName());
					ctx.setNodeUpdateRule(oldNode.getNode(), updateRule);
				}
			}
		} else {
			// If the sources differ, NU or NUD put the old node back marked UNMODIFIED, and ND or
			// UD mark the new node MODIFIED; if they are equal, the old node is marked UNMODIFIED.
			// JElementWrapper's isModified throws when either side has no source.
			if (oldNode.isModified(newNode)) {
				if (updateRule.equals(IReconciliation.NU) || updateRule.equals(IReconciliation.NUD)) {
					ctx.replaceNode(newNode, oldNode.getNode());
					ctx.setNodeState(oldNode.getNode(), IReconciliation.UNMODIFIED);
					ctx.setNodeInputID(oldNode.getNode(), oldNode.getInputID());
					ctx.setNodeInputName(oldNode.getNode(), oldNode.getInputName());
					ctx.setNodeUpdateRule(oldNode.getNode(), updateRule);
				}
				if (updateRule.equals(IReconciliation.ND) || updateRule.equals(IReconciliation.UD)) {
					ctx.setNodeState(newNode, IReconciliation.MODIFIED); 
					if (!updateConditionExists) {
						ctx.setNodeInputID(oldNode.getNode(), oldNode.getInputID());
						ctx.setNodeInputName(oldNode.getNode(), oldNode.getInputName());
						ctx.setNodeUpdateRule(oldNode.getNode(), updateRule);
					}
				}
			} else {
				ctx.setNodeState(oldNode.getNode(), IReconciliation.UNMODIFIED);
				if (!updateConditionExists) {
					ctx.setNodeInputID(oldNode.getNode(), oldNode.getInputID());
					ctx.setNodeInputName(oldNode.getNode(), oldNode.getInputName());
					ctx.setNodeUpdateRule(oldNode.getNode(), updateRule);
				}
			}
		}
	}
}
