package com.ibm.etools.webedit.common.internal.selection;

import java.util.EventObject;
import java.util.List;

/**
 * The nodes selected in an editor's view and the caret offset, after the selection changed.
 */
public class NodeSelectionChangedEvent extends EventObject {
	private static final long serialVersionUID = 1L;
	private final List selectedNodes;
	private final int caretPosition;

	public NodeSelectionChangedEvent(Object source, List selectedNodes, int caretPosition) {
		super(source);
		this.selectedNodes = selectedNodes;
		this.caretPosition = caretPosition;
	}

	/** The selected nodes; null when only the caret is known. */
	public List getSelectedNodes() {
		return selectedNodes;
	}

	public int getCaretPosition() {
		return caretPosition;
	}
}
