package com.ibm.etools.webedit.core.wysiwyg;

import java.util.EventObject;

import org.w3c.dom.Node;

/**
 * The node that got the focus in the design view.
 */
public class HtmlSelectionChangedEvent extends EventObject {
	private static final long serialVersionUID = 1L;
	private final Node focusedNode;

	public HtmlSelectionChangedEvent(Object source, Node focusedNode) {
		super(source);
		this.focusedNode = focusedNode;
	}

	public Node getFocusedNode() {
		return focusedNode;
	}
}
