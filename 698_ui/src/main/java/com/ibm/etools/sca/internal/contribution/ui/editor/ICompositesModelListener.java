/*
 * Receives notifications when a namespace node is added, removed or changed.
 */
package com.ibm.etools.sca.internal.contribution.ui.editor;

public interface ICompositesModelListener {
	public void namespaceNodeAdded(NamespaceNode node);
	public void namespaceNodeRemoved(NamespaceNode node);
	public void namespaceNodeChanged(NamespaceNode node);

}
