/*
 * The view of a node that the reconciliation engine works through: identifiers, input id and name,
 * update state and rule, the wrapped node, a modification test and renaming.
 */
package com.ibm.etools.rad.codegen.struts.reconciliation.api;

public interface INodeWrapper {
	public abstract String getInputID();
	public abstract String getInputName();
	public abstract String getName();
	public abstract Object getNode();
	public abstract String getNodeIdentifier();
	public abstract String getParentNodeIdentifier();
	public abstract String getUpdateRule();
	public abstract String getUpdateState();
	public abstract boolean isModified(Object aNode) throws ReconciliationException;
	public abstract void rename(String aNewName) throws ReconciliationException;
}
