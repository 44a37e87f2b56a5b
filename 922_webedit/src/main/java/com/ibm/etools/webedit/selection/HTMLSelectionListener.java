package com.ibm.etools.webedit.selection;

/**
 * Told when the page editor's selection (a range or a node list) changes.
 */
public interface HTMLSelectionListener {
	void selectionChanged(HTMLSelectionChangedEvent event);
}
