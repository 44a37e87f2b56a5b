/*
 * Keeps a tree of frame nodes in step with an HTML DOM model and tells registered listeners when
 * the frame structure, bounds or margins change. setModel moves the DOM change listener onto the
 * new model's adapter and rebuilds the tree from the first FRAMESET element that comes before any
 * BODY. DOM callbacks then send FRAMESET and FRAME edits either to a full rebuild or to the
 * matching node's own attribute update. Rebuilds and notifications are merged through pairs of
 * wait flags and are usually deferred with Display.asyncExec, so a burst of edits yields one event
 * of each kind. While inactive, DOM changes and rebuilds are ignored, and turning it back on runs
 * refresh at once.
 */
package com.ibm.etools.webedit.viewer.internal.frame;

import com.ibm.etools.webedit.frame.FrameManager;
import com.ibm.etools.webedit.frame.FrameManagerListener;
import com.ibm.etools.webedit.frame.FrameNode;
import com.ibm.etools.webedit.frame.FramePageNode;
import com.ibm.etools.webedit.frame.FrameSetNode;
import com.ibm.etools.webedit.viewer.utils.HTMLModelChangeAdapter;
import com.ibm.etools.webedit.viewer.utils.IHTMLModelChangeListener;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

public class FrameManagerImpl implements FrameManager {
	/**
	 * Forwards DOM change callbacks from the model's change adapter; the begin and end of a
	 * notification batch are ignored, so each callback is handled on its own.
	 */
	private class ModelListener implements IHTMLModelChangeListener {
		public void beginNotification() { }
		public void attributeChanged(Node node, String attrName) {
			attrChangedOrRemoved(node, attrName, false);
		}
		public void attributeRemoved(Node node, String attrName) {
			attrChangedOrRemoved(node, attrName, true);
		}
		public void nodeAdded(Node node) {
			modelChanged(node);
		}
		public void nodeRemoved(Node node) {
			modelChanged(node);
		}
		public void endNotification() { }
	}

	private IDOMModel model;
	/**
	 * Root frame set built from the model's FRAMESET element; null when the document has no
	 * frames, which is what isFrame reports.
	 */
	private FrameSetNodeImpl top;
	/**
	 * Frame page that owns this manager when it handles a nested page; it is passed as the parent
	 * of the root frame set so nodes can walk upward across documents.
	 */
	private FrameNodeImpl parent;
	private ListenerList listeners = null;
	/**
	 * In each pair of flags, waitUpdateX is set while a run from structureChanged, boundsChanged
	 * or marginsChanged is queued, and waitFiringX while a fire started by an attribute edit is
	 * queued; either one stops another of that kind from being queued.
	 */
	private boolean waitUpdateStructure = false;
	private boolean waitFiringUpdateStructure = false;
	private boolean waitUpdateBounds = false;
	private boolean waitFiringUpdateBounds = false;
	private boolean waitUpdateMargins = false;
	private boolean waitFiringUpdateMargins = false;
	private boolean active = true;

	// model listener
	private IHTMLModelChangeListener listener = new ModelListener();

public FrameManagerImpl() {
	super();
}

public FrameManagerImpl(FrameNodeImpl parent) {
	this();
	this.parent = parent;
}

/**
 * Only a real change of state does anything; switching back on rebuilds and fires all three
 * events, because DOM edits made while inactive were dropped.
 */
public void activate(boolean b) {
	if (active == b) return;
	active = b;
	if (b) refresh();
}

private void addListener() {
	if (model == null) return;
	// If the document has no change adapter, no DOM events reach this manager.
	HTMLModelChangeAdapter adapter = (HTMLModelChangeAdapter)model.getDocument().getAdapterFor(HTMLModelChangeAdapter.class);
	if (adapter != null) adapter.addListener(listener);
}

/**
 * Add FrameManagerListener
 */
public void addListener(FrameManagerListener frame) {
	if (listeners == null) listeners = new ListenerList();
	listeners.add(frame);
}

/**
 * Lets the node for an edited FRAMESET or FRAME element refresh its cached values and report what
 * kind of change resulted. For example, a marginwidth edit makes updateAttr return UPDATE_MARGIN,
 * so one fireMarginsChanged is queued, and later margin edits return early while
 * waitFiringUpdateMargins is still set. Elements not in the current tree and UPDATE_NONE results
 * fire nothing.
 */
private void attrChangedOrRemoved(Node node, String attrName, boolean b) {
	if (!active) return;
	if (node == null) return;
	String nodeName = node.getNodeName();
	if (node.getNodeType() == Node.ELEMENT_NODE && (nodeName.equalsIgnoreCase("FRAMESET") || nodeName.equalsIgnoreCase("FRAME"))) {
		FrameNode n = find((Element)node);
		if (n != null && n instanceof FrameNodeImpl) {
			int ret = b ? ((FrameNodeImpl)n).attrRemoved(attrName) : ((FrameNodeImpl)n).updateAttr(attrName);
			if (ret == FrameNodeImpl.UPDATE_STRUCTURE) {
				// This path only fires and does not rebuild the tree, because the node has already
				// refreshed its own state.
				if (waitUpdateStructure || waitFiringUpdateStructure) return;
				waitFiringUpdateStructure = true;
				Display.getDefault().asyncExec(new Runnable() {
					public void run() {
						fireStructureChanged();
					}
				});
			} else if (ret == FrameNodeImpl.UPDATE_BOUNDS) {
				if (waitUpdateBounds || waitFiringUpdateBounds) return;
				waitFiringUpdateBounds = true;
				Display.getDefault().asyncExec(new Runnable() {
					public void run() {
						fireBoundsChanged();
					}
				});
			} else if (ret == FrameNodeImpl.UPDATE_MARGIN) {
				if (waitUpdateMargins || waitFiringUpdateMargins) return;
				waitFiringUpdateMargins = true;
				Display.getDefault().asyncExec(new Runnable() {
					public void run() {
						fireMarginsChanged();
					}
				});
			}
		}
	}
}

/**
 * Fires boundsChanged only when the model holds frames; sync runs it now, otherwise it is queued
 * on the display thread, and waitUpdateBounds keeps repeated calls down to one pending run.
 */
void boundsChanged(boolean sync) {
	if (isFrame() && active) {
		if (!waitUpdateBounds) {
			waitUpdateBounds = true;
			Runnable runner = new Runnable() {
				public void run() {
					// The flag is cleared before firing so that a listener's reaction can queue a
					// fresh update.
					waitUpdateBounds = false;
					fireBoundsChanged();
				}
			};
			if (sync) runner.run();
			else Display.getDefault().asyncExec(runner);
		}
	}
}

/**
 * Unlike boundsChanged, this fires even when the model holds no frames.
 */
void marginsChanged(boolean sync) {
	if (!active) return;
	if (!waitUpdateMargins) {
		waitUpdateMargins = true;
		Runnable runner = new Runnable() {
			public void run() {
				waitUpdateMargins = false;
				fireMarginsChanged();
			}
		};
		if (sync) runner.run();
		else Display.getDefault().asyncExec(runner);
	}
}

public void dispose() {
	removeListener();
	if (top != null) {
		top.dispose();
		top = null;
	}
}

// node type 2 is a frame page, node type 1 is a frame set
private FrameNode find(FrameNode n, Object modelId, IStructuredModel model) {
	// Depth-first search for the frame page whose loaded model equals the given one; a page with a
	// nested frame set is replaced by that set so the search goes on into the nested document's
	// frames.
	if (n == null) return null;
	if (n.getType() == 2) {
		IDOMModel m = ((FramePageNode)n).getModel();
		if (m != null && model.equals(m)) return n;
	}
	if (!n.hasChildren()) return null;
	if (n.getType() == 2) n = ((FramePageNode)n).getNestedFrameSet();
	if (n.getType() == 1) {
		FrameNode[] children = ((FrameSetNode)n).getChildren();
		if (children == null) return null;
		for (int i = 0; i < children.length; i++) {
			FrameNode nn = find(children[i], modelId, model);
			if (nn != null) return nn;
		}
	}
	return null;
}

/**
 * Same depth-first walk, matched by element identity, so the element must be the very DOM node
 * object held by a frame node.
 */
private FrameNode find(FrameNode n, Element element) {
	if (n == null) return null;
	if (n.getElement() == element) return n;
	if (!n.hasChildren()) return null;
	if (n.getType() == 2) n = ((FramePageNode)n).getNestedFrameSet();
	if (n.getType() == 1) {
		FrameNode[] children = ((FrameSetNode)n).getChildren();
		if (children == null) return null;
		for (int i = 0; i < children.length; i++) {
			FrameNode nn = find(children[i], element);
			if (nn != null) return nn;
		}
	}
	return null;
}

public FrameNode find(Object modelId, IStructuredModel model) {
	// A pending rebuild is run first so the lookup sees the current elements.
	if (waitUpdateStructure) updateFrameTree();
	if (top == null) return null;
	return find(top, modelId, model);
}

public FrameNode find(Element element) {
	if (waitUpdateStructure) updateFrameTree();
	if (top == null) return null;
	return find(top, element);
}

/**
 * Returns the first leaf page: a page without a nested frame set is itself the answer, otherwise
 * the children are searched in order, and a frame set with no children gives null.
 */
private FramePageNode getFirstFramePageNode(FrameNode node) {
	FrameNode n = node;
	if (n == null) return null;
	if (n.getType() == 2) {
		FrameSetNode nest = ((FramePageNode)n).getNestedFrameSet();
		if (nest == null) return (FramePageNode)n;
		else n = nest;
	}
	FrameNode[] children = ((FrameSetNode)n).getChildren();
	int length = children.length;
	if (length == 0) return null;
	for (int i = 0; i < children.length; i++) {
		n = children[i];
		FramePageNode nn = getFirstFramePageNode(n);
		if (nn != null) return nn;
	}
	return null;
}

/**
 * Mirror of getFirstFramePageNode that searches the children from the last one backward.
 */
private FramePageNode getLastFramePageNode(FrameNode node) {
	FrameNode n = node;
	if (n == null) return null;
	if (n.getType() == 2) {
		FrameSetNode nest = ((FramePageNode)n).getNestedFrameSet();
		if (nest == null) return (FramePageNode)n;
		else n = nest;
	}
	FrameNode[] children = ((FrameSetNode)n).getChildren();
	int length = children.length;
	if (length == 0) return null;
	for (int i = children.length-1; i >= 0 ; i--) {
		n = children[i];
		FramePageNode nn = getLastFramePageNode(n);
		if (nn != null) return nn;
	}
	return null;
}

/**
 * Finds the neighbouring page in document order: it climbs until the parent is a frame set, then
 * takes the first leaf of the next sibling when b is true, or the last leaf of the previous
 * sibling. A sibling that holds no page is skipped by searching again from it. It returns null
 * when there is no sibling in that direction, leaving the caller to climb.
 */
private FramePageNode getNext(FrameNode node, boolean b) {
	if (node == null) return null;
	FrameSetNode p = null;
	FrameNode n;
	// walk up until the parent is a frame set
	while (node != null) {
		n = node.getParentFrameNode();
		if (n != null && n.getType() == 1) {
			p = (FrameSetNode)n;
			break;
		}
		node = n;
	}
	if (p == null) return null;
	FrameNode[] children = p.getChildren();
	// Here node is the child of p on the path up from the start node.
	int index = p.getChildIndex(node);
	if (b) {
		if (index + 1 < children.length) {
			n = children[index+1];
			FramePageNode nn = getFirstFramePageNode(n);
			if (nn != null) return nn;
			else return getNext(n, b);
		}
	} else {
		if (index - 1 >= 0) {
			n = p.getChildren()[index - 1];
			FramePageNode nn = getLastFramePageNode(n);
			if (nn != null) return nn;
    	else return getNext(n, b);
		}
	}
	return null;
}

/**
 * Tries getNext from the start node and then from each ancestor; when no level has a further
 * sibling it wraps around, so stepping forward past the last page returns the first page of the
 * whole tree.
 */
public FramePageNode findNext(FrameNode startNode, boolean b) {
	do {
	    FramePageNode n = getNext(startNode, b);
	    if (n != null) return n;
	    startNode = startNode.getParentFrameNode();
	} while (startNode != null);
	if (b) return getFirstFramePageNode(top);
	else return getLastFramePageNode(top);
}

private void fireBoundsChanged() {
	// The pending flag is cleared before listeners run so a listener's reaction can queue another
	// event.
	waitFiringUpdateBounds = false;
	if (listeners == null) return;
	Object[] l = listeners.getListeners();

	for(int i = 0; i < l.length; ++i) {
		((FrameManagerListener)l[i]).boundsChanged();
	}
}

private void fireStructureChanged() {
	waitFiringUpdateStructure = false;
	if (listeners == null) return;
	Object[] l = listeners.getListeners();

	for(int i = 0; i < l.length; ++i) {
		((FrameManagerListener)l[i]).structureChanged();
	}
}

private void fireMarginsChanged() {
	waitFiringUpdateMargins = false;
	if (listeners == null) return;
	Object[] l = listeners.getListeners();

	for(int i = 0; i < l.length; ++i) {
		((FrameManagerListener)l[i]).marginsChanged();
	}
}

/**
 * Return top FrameSetNode
 */
public FrameSetNode getTop() {
  return top;
}

/**
 * Return true if the model containing frames, false otherwise.
 */
public boolean isFrame() {
  if (top != null) return true;
  else return false;
}

/**
 * Only an added or removed node that is itself a FRAMESET or FRAME queues a rebuild; other nodes
 * are ignored even if their subtree holds frames.
 */
private void modelChanged(Node node) {
	if (node == null) return;
	String nodeName = node.getNodeName();
	if (nodeName.equalsIgnoreCase("FRAMESET") || nodeName.equalsIgnoreCase("FRAME")) {
		structureChanged(false);
	}
}

/**
 * All three run synchronously, structure first, so the bounds step checks isFrame against the
 * rebuilt tree.
 */
public void refresh() {
	structureChanged(true);
	boundsChanged(true);
	marginsChanged(true);
}

private void removeListener() {
	if (model == null) return;
	HTMLModelChangeAdapter adapter = (HTMLModelChangeAdapter)model.getDocument().getAdapterFor(HTMLModelChangeAdapter.class);
	if (adapter != null) adapter.removeListener(listener);
}

/**
 * Remove FrameManagerListener
 */
public void removeListener(FrameManagerListener frame) {
	if (listeners == null || frame == null) return;
	else {
		listeners.remove(frame);
		// An empty list is dropped, so the fire methods return early and addListener creates a new
		// list.
		if (listeners.size() == 0) listeners = null;
	}
}

/**
 * set IDOMModel
 */
public void setModel(IDOMModel m) {
	// Detaches from the old model's adapter before replacing it, rebuilds, then attaches to the
	// new one; passing null disposes the tree while active.
	removeListener();

	model = m;
	updateFrameTree();

	addListener();
}

/**
 * A rebuild followed by a structure event; the pending flag is cleared inside updateFrameTree.
 */
void structureChanged(boolean sync) {
	if (!active) return;
	if (!waitUpdateStructure) {
	    waitUpdateStructure = true;
	    Runnable runner = new Runnable() {
			public void run() {
			    updateFrameTree();
			    fireStructureChanged();
			}
		};
		if (sync) runner.run();
		else Display.getDefault().asyncExec(runner);
	}
}

/**
 * Scans elements in document order and takes the first FRAMESET as root; meeting BODY first, or
 * running out of elements, means no frames, and the old tree is disposed. An existing root object
 * is kept and just pointed at the new element.
 */
private void updateFrameTree() {
	if (!active) return;
	// Cleared even when there is no model, so finds do not keep retrying a rebuild.
	waitUpdateStructure = false;
	Node node = null;
	if (model != null) {
		Document doc = model.getDocument();
		DocumentTraversal docTraversal = (DocumentTraversal) doc;
		NodeIterator iter = docTraversal.createNodeIterator(doc, NodeFilter.SHOW_ELEMENT, null, false);
		while ((node = iter.nextNode()) != null) {
			String nodeName = node.getNodeName();
			if (nodeName == null) continue;
			else if (nodeName.equalsIgnoreCase("FRAMESET")) break;
			else if (nodeName.equalsIgnoreCase("BODY")) {
				node = null;
				break;
			}
		}
	}

	if (node != null) {
		if (top == null) top = new FrameSetNodeImpl(parent, this);
		top.setElement((Element)node);
	} else if (top != null) {
		top.dispose();
		top = null;
	}
}
}
