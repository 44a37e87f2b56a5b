package com.ibm.etools.webedit.common.internal.selection;

/**
 * Listens to node selection changes of an editor's views.
 */
public interface INodeSelectionListener {
	void nodeSelectionChanged(NodeSelectionChangedEvent event);
}
