/*
 * Keeps a selection that is either a range or a node list, never both: setting one clears the
 * other, and each setter also derives the focused node. Every setter notifies the listeners
 * through fire, which does nothing while paused. Events dropped during a pause are not replayed on
 * resume, and reset clears all four fields without notifying anyone.
 */
package com.ibm.etools.webedit.common.commands.proxy;

import com.ibm.etools.webedit.selection.HTMLSelectionChangedEvent;
import com.ibm.etools.webedit.selection.HTMLSelectionListener;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * Selection of the editor-less edit domain: holds the range or node list that commands set and
 * tells the listeners (not while paused).
 */
public class HTMLSelectionMediatorCommandProxy implements HTMLSelectionMediator {
	private Range fRange;
	private Node fFocusedNode;
	private NodeList fNodeList;
	private Object fNodeListData;
	private boolean fPaused;
	/**
	 * Direct and ordinary listeners share this one list. Insertion order is the notification
	 * order, and null or duplicate listeners are refused when added.
	 */
	private final List<HTMLSelectionListener> fListeners = new ArrayList<HTMLSelectionListener>();

	public Range getRange() {
		return fRange;
	}

	public void setRange(Range range) {
		// The focused node defaults to the range's start container, so a range starting inside a
		// text node focuses that text node; a null range focuses nothing.
		setRange(range, range == null ? null : range.getStartContainer());
	}

	public void setRange(Range range, Node focusedNode) {
		fRange = range;
		fFocusedNode = focusedNode;
		fNodeList = null;
		fNodeListData = null;
		fire(new HTMLSelectionChangedEvent(this, range, focusedNode));
	}

	public NodeList getNodeList() {
		return fNodeList;
	}

	public void setNodeList(NodeList list) {
		setNodeList(list, null);
	}

	public void setNodeList(NodeList list, Object data) {
		fNodeList = list;
		fNodeListData = data;
		fRange = null;
		// The first listed node becomes the focused node, and an empty or null list leaves none.
		fFocusedNode = list != null && list.getLength() > 0 ? list.item(0) : null;
		fire(new HTMLSelectionChangedEvent(this, list, data));
	}

	public void reset() {
		// Unlike the setters, this fires no event, so listeners are not told the selection was
		// cleared.
		fRange = null;
		fFocusedNode = null;
		fNodeList = null;
		fNodeListData = null;
	}

	public Object getNodeListData() {
		return fNodeListData;
	}

	public Node getFocusedNode() {
		return fFocusedNode;
	}

	public void addHTMLSelectionListener(HTMLSelectionListener l) {
		if (l != null && !fListeners.contains(l))
			fListeners.add(l);
	}

	public void removeHTMLSelectionListener(HTMLSelectionListener l) {
		fListeners.remove(l);
	}

	public void addDirectHTMLSelectionListener(HTMLSelectionListener l) {
		addHTMLSelectionListener(l);
	}

	public void removeDirectHTMLSelectionListener(HTMLSelectionListener l) {
		removeHTMLSelectionListener(l);
	}

	public void pause() {
		fPaused = true;
	}

	public void resume() {
		fPaused = false;
	}

	private void fire(HTMLSelectionChangedEvent event) {
		if (fPaused)
			return;
		// Loops over a copy, so a listener that adds or removes listeners during its callback does
		// not cause a ConcurrentModificationException.
		for (HTMLSelectionListener l : new ArrayList<HTMLSelectionListener>(fListeners))
			l.selectionChanged(event);
	}
}
