/*
 * Adapts the editor's SelectionManager to the HTMLSelectionMediator interface. Setting a range
 * stores it and, unless told not to, works out a node from the range's end point and passes it to
 * the manager once the browser has finished. Listener registration, reset, pause and resume do
 * nothing, and focusedNode and nodeList are only stored and returned.
 */
package com.ibm.etools.rpe.internal.compatibility;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.internal.ui.SelectionManager;
import com.ibm.etools.webedit.selection.HTMLSelectionListener;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class CompatibilitySelectionMediator implements HTMLSelectionMediator {
	private IEditorContext editor;
	private SelectionManager manager;
	private Range range;
	private Node focusedNode;
	private NodeList nodeList;

	public CompatibilitySelectionMediator(IEditorContext editor) {
		this.editor = editor;
		this.manager = (SelectionManager) editor.getSelectionManager();
	}

	public void addDirectHTMLSelectionListener(HTMLSelectionListener listener) {

	}

	public void addHTMLSelectionListener(HTMLSelectionListener listener) {
	}

	public Node getFocusedNode() {
		return focusedNode;
	}

	public Range getRange() {
		return range;
	}

	public void setRange(Range range) {
		internalSetRange(range, true);
	}

	/**
	 * With updateManager false only the stored range changes and the manager is not told.
	 */
	public void internalSetRange(Range range, boolean updateManager) {
		this.range = range;
		if (!updateManager)
			return;
		
		// The node is resolved now rather than inside the runnable, so the deferred call uses the
		// range passed here even if another range is set before the browser completes.
		final Node node = getSelectedNodeFromRange(range);
		
		Runnable runnable = new Runnable() {
			public void run() {
				manager.setSelectedNode(node);
			}
		};
		editor.runWhenBrowserComplete(runnable);
	}

	/**
	 * Uses only the end boundary. For an end container with three children, offset 0 gives the
	 * container, offset 1 gives the second child, offset 5 gives the container, and offset 3 gives
	 * item(3), which is null. A container with no children and a non-zero offset yields null.
	 */
	private Node getSelectedNodeFromRange(Range range) {
		if (range == null)
			return null;

		Node container = range.getEndContainer();
		if (container == null)
			return null;
		if (container.getNodeType() == Node.DOCUMENT_NODE)
			return container;
		int startIndex = range.getEndOffset();
		if (startIndex == 0)
			return container;

		if (container.hasChildNodes()) {
			NodeList list = container.getChildNodes();
			if (list.getLength() < startIndex)
				return container;
			return list.item(startIndex);
		}

		return null;
	}

	public void removeDirectHTMLSelectionListener(HTMLSelectionListener listener) {

	}

	public void removeHTMLSelectionListener(HTMLSelectionListener listener) {

	}

	public void reset() {

	}

	public void pause() {

	}

	public void resume() {

	}

	public void setRange(Range range, Node focusedNode) {
		internalSetRange(range, focusedNode, true);
	}

	/**
	 * The range is applied first and focusedNode is stored afterwards; the boolean is passed on as
	 * updateManager.
	 */
	public void internalSetRange(Range range, Node focusedNode, boolean b) {
		internalSetRange(range, b);
		this.focusedNode = focusedNode;
	}

	public NodeList getNodeList() {
		return nodeList;
	}

	public void setNodeList(NodeList nodeList) {
		this.nodeList = nodeList;
	}

	/**
	 * The second argument is ignored, and getNodeListData returns null whatever was stored.
	 */
	public void setNodeList(NodeList arg0, Object arg1) {
		this.nodeList = arg0;
	}

	public Object getNodeListData() {
		return null;
	}

}
