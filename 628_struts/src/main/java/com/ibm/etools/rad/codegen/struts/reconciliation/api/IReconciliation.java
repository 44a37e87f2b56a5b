/*
 * Contract between the reconciliation engine and a concrete context: lookups of new nodes, input
 * names and rules by identifier, and operations that add, replace, delete and stamp nodes, along
 * with the rule, flag and state constants both sides share.
 */
package com.ibm.etools.rad.codegen.struts.reconciliation.api;

public interface IReconciliation {

	/**
	 * Update rule codes, compared with equals in ReconciliationEngine.
	 */
	public static final String UD = "UD";
	public static final String NU = "NU";
	public static final String ND = "ND";
	public static final String NUD = "NUD";
	
	/**
	 * Rename rule bit flags, tested with a mask and combinable; for example, FIRST_UPPER | SAME is
	 * 18.
	 */
	public static final int FIRST_UPPER  = 2;
	public static final int LOWER = 4;
	public static final int UPPER = 8;
	public static final int SAME = 16;
	
	/**
	 * Node states; the engine also treats an empty state string as its own case, and it uses
	 * UNKNOWN for an input id or name it cannot supply.
	 */
	public static final String UNMODIFIED = "UNMODIFIED";
	public static final String MODIFIED = "MODIFIED";
	public static final String UNKNOWN = "?";
	public static final String DELETED = "DELETED";
	
	
	public abstract void addNode(Object parent, Object aNode) throws ReconciliationException;
	public abstract void deleteNode(Object anOldNode) throws ReconciliationException;
	public abstract String getInputName(String anInputID);
	public abstract Object getNewNode(String anInputID);
	public abstract int getRenameRule(String anInputID);
	public abstract String getUpdateRule(String anInputID); 
	public abstract Object reconcile(Object oldContext, Object newContext) throws ReconciliationException;
	public abstract void replaceNode(Object aNewNode, Object anOldNode) throws ReconciliationException;
	public abstract void setInputName(String anInputID, String anInputName);
	public abstract void setNodeInputID(Object aNode, String anInputID) throws ReconciliationException;
	public abstract void setNodeInputName(Object aNode, String anInputName) throws ReconciliationException;
	public abstract void setNodeState(Object aNode, String aState) throws ReconciliationException;
	public abstract void setNodeUpdateRule(Object aNode, String anUpdateRule) throws ReconciliationException;
	public abstract void setRenameRule(String anInputID, int aRenameRule);
	public abstract Object validate(Object oldContext, Object baseContext) throws ReconciliationException;
}
