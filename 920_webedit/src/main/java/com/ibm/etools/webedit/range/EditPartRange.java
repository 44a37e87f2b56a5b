/*
 * Keeps one selection in two linked forms: a DOM range (the inner ModelRange) and edit-part edges,
 * each a part plus an offset, together with a focused part and a text direction. DOM changes that
 * come from the selection mediator, or from writes to the range, pass through mapRangeEdge and
 * become part edges. Calls to setSelection go the other way through updateRange, which rebuilds
 * the DOM range and pushes it to the mediator. The changing flag blocks the reverse mapping while
 * updateRange writes the range. The rangesChanging flag makes a mediator event send a single pair
 * of listener events.
 */
package com.ibm.etools.webedit.range;

import com.ibm.etools.webedit.editparts.ElementEditPart;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;
import com.ibm.etools.webedit.editparts.NodeEditPart;
import com.ibm.etools.webedit.editparts.PartAnalyzer;
import com.ibm.etools.webedit.selection.HTMLSelectionChangedEvent;
import com.ibm.etools.webedit.selection.HTMLSelectionListener;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import com.ibm.etools.webedit.taglib.design.UpdateRangeProvider;
import com.ibm.etools.webedit.utils.VisualCustomTagUtil;
import com.ibm.etools.xve.renderer.style.StyleOwner;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.RootEditPart;
import org.eclipse.wst.xml.core.internal.document.RangeImpl;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

/**
 * This is a class isomorphic to a document range.
 * It has functionalities almost same as org.w3c.Range.
 */
public class EditPartRange {
	/**
	 * Range whose setters also update the enclosing object's edit-part edges, unless changing is
	 * set; updateRange sets it while writing so the mapping does not feed back into the part
	 * fields.
	 */
	class ModelRange extends RangeImpl {
		protected ModelRange() {
			super();
		}
		protected ModelRange(ModelRange other) {
			super(other);
		}

		/**
		 * Set new start container node and offset.
		 * <p>
		 * Note : The start object must be a Node which will have
		 * associated EditPart while its subtree is canonicalized.
		 */
		public void setStart(Node object, int offset) {
			// The DOM edge is stored first, so the range holds the new position even when the part
			// side is left alone.
			super.setStart(object, offset);
			if (changing)
				return;
			RangeEdge edge = mapRangeEdge(object, offset, true);
			setStartSel(edge.object, edge.offset);
		}
		/**
		 * Set new end container node and offset.
		 * <p>
		 * Note : The end object must be a Node which will have
		 * associated EditPart while its subtree is canonicalized.
		 */
		public void setEnd(Node object, int offset) {
			super.setEnd(object, offset);
			if (changing)
				return;
			RangeEdge edge = mapRangeEdge(object, offset, false);
			setEndSel(edge.object, edge.offset);
		}
		
		/**
		 * Moves up to the nearest node that has an active edit part and focuses that part, or null
		 * when there is none; setFocusedPart then normalizes it further.
		 */
		public void setFocusedNode(Node object) {
			if (!isFocusEnabled)
				return;
			if (changing)
				return;
			object = findRealObject(object);
			EditPart newObject = null;
			if (object != null) {
				EditPart v = findEditPart(object);
				if (v != null) {
					newObject = v;
				}
			}
			setFocusedPart(newObject);
		}
	}
	/**
	 * Edit-part side of an edge: offset is a child index in the part's children, or a character
	 * offset when the part stands for a text node.
	 */
	static class RangeEdge {
		EditPart object;
		int offset;
		RangeEdge(EditPart part, int offs){
			object = part;
			offset = offs;
		}
		public String toString() {
			StringBuffer buf = new StringBuffer();
			buf.append("Object : ");
			buf.append(object);
			buf.append("\n");
			buf.append("Offset : ");
			buf.append(offset);
			return buf.toString();
		}
	}
	/**
	 * DOM side of an edge: offset is a child-node index, or a character offset inside a text node.
	 */
	static class RangeDomEdge {
		Node object;
		int offset;
		RangeDomEdge(Node node, int offs){
			object = node;
			offset = offs;
		}
		public String toString() {
			StringBuffer buf = new StringBuffer();
			buf.append("Object : ");
			buf.append(object);
			buf.append("\n");
			buf.append("Offset : ");
			buf.append(offset);
			return buf.toString();
		}
	}
	
	/**
	 * Applies a mediator selection to the DOM range; rangesChanging makes setStartSel, setEndSel
	 * and setFocusedPart skip their own events, so listeners get exactly one
	 * aboutToChangeRange/rangeChanged pair, sent from finally even if mapping throws.
	 */
	class MediatorListener implements HTMLSelectionListener {
		public void selectionChanged(HTMLSelectionChangedEvent event) {
			fireAboutToChangeRangeEvent();
			try {
				rangesChanging = true;
				Range newRange = event.getRange();
				
				// An event carrying this object's own range is not copied onto itself.
				if ((newRange != null) && (newRange != range)) {
					range.setEnd(newRange.getEndContainer(), newRange.getEndOffset());
					range.setStart(newRange.getStartContainer(), newRange.getStartOffset());
				}
				
				// Focus is applied even when the event has no new range.
				range.setFocusedNode(event.getFocusedNode());
			} finally {
				rangesChanging = false;
				fireRangeChangedEvent();
			}		
		}
	}
	
	// For Document Canonicalization.
	// Find EditPart knowing a document node object.
	EditPart findEditPart(Object model) {
		EditPart ep = null;
		if (viewer != null) {
			ep = ((HTMLGraphicalViewer)viewer).getActiveEditPartFor(model);
		}
		return ep;
	}

	// Find appropriate node for the current range container node object.
	Node findRealObject(Node object) {
		for (Node node = object; node != null; ) {
			EditPart ep = findEditPart(node);
			if (ep != null) {
				return node;
			}
			node = node.getParentNode();
		}
		return object;
	}

	// For Document Canonicalization.
	// Find appropriate view object and offset corresponding to
	// the current document range settings.
	RangeEdge mapRangeEdge(Node object, int offset, boolean start) {
		Node orgObject = object;
		object = findRealObject(object);
		
		// Applies only when the original node is a text node with no part of its own, directly
		// under the node found.
		RangeDomEdge correction = getAppropriateEdgeForOmittedNode(object, offset, orgObject, start);
		if (correction != null) {
			object = correction.object;
			offset = correction.offset;
		}
		
		EditPart newObject = findEditPart(object);
		int newOffset = 0;
		if (newObject != null) {
			if (object.getNodeType() == Node.TEXT_NODE) {
				newOffset = offset;
			}
			else {
				// If climbing reached the document, a non-text original node is used to index
				// children, so the offset keeps its meaning in that node's child list.
				if (object.getNodeType() == Node.DOCUMENT_NODE && object != orgObject) {
					if (orgObject.getNodeType() != Node.TEXT_NODE) {
						object = orgObject;
					}
				}
				
				if (offset < object.getChildNodes().getLength()) {
	
					List c = newObject.getChildren();
					Node n = object.getChildNodes().item(offset);
					boolean found = false;
					for (int i = 0; i < c.size(); i++) {
						if (((NodeEditPart)c.get(i)).getNode() == n) {
							newOffset = i;
							found = true;
							break;
						}
					}
					// The DOM child is not a direct part child, so its own part's parent and its
					// index there are used instead; if the child has no part at all, the raw DOM
					// offset is kept.
					if (!found) {
						newOffset = offset;
						EditPart ep = findEditPart(n);
						if (ep != null) {
							newObject = ep.getParent();
							c = newObject.getChildren();
							for (int i = 0; i < c.size(); i++) {
								if (c.get(i) == ep) {
									newOffset = i;
									break;
								}
							}
						}
					}
				}
				else {
					// An offset at or past the DOM child count goes after the last part child,
					// except in sub-model containers, where it becomes 0.
					if (PartAnalyzer.isSubModelContainer(newObject)) {
						newOffset = 0;
					}
					else {
						newOffset = newObject.getChildren().size();
					}
				}
			}
		}
		return new RangeEdge(newObject, newOffset);
	}
	
	/**
	 * For a text node without its own part, under a candidate whose display type is one of the
	 * listed values, moves the edge to the nearest cursor-capable sibling: forward to the start of
	 * the next one, backward to the end of the previous one. Example, children [t0, span, t2]:
	 * forward from t0 gives (span, 0) if span can hold a cursor, else (candidate, 0); backward
	 * from t2 gives (span, span's child count), else (candidate, 3). Returns null when the case
	 * does not apply.
	 */
	private RangeDomEdge getAppropriateEdgeForOmittedNode(Node candidate, int offset, Node original, boolean forward) {
		if (candidate == original) {
			return null;
		}
		if (original == null || candidate == null) {
			return null;
		}
		if (original.getParentNode() != candidate) {
			return null;
		}
		if (original.getNodeType() != Node.TEXT_NODE) {
			return null;
		}
		// find candidate node is possible to have a cursor or not.
		boolean canHandle = false;
		EditPart ep = findEditPart(candidate);
		if (ep instanceof StyleOwner) {
			if (((StyleOwner)ep).getStyle() != null) {
				int displayType = ((StyleOwner)ep).getStyle().getDisplayType();
				if (displayType == 4 || displayType == 36 || displayType == 7) {
					canHandle = true;
				}
				else if (displayType == 9 || displayType == 8) {
					canHandle = true;
				}
				else if (displayType == 6 || displayType == 16 || displayType == 18) {
					canHandle = true;
				}
			}
		}
		if (!canHandle) {
			return null;
		}
		
		// find original
		int candidateOffet = -1;
		NodeList nl = candidate.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			if (nl.item(i) == original) {
				candidateOffet = i;
				break;
			}
		}
		if (candidateOffet == -1) {
			return null;
		}
		
		if (forward) {
			for (int i = candidateOffet + 1; i < nl.getLength(); i++) {
				Node n = nl.item(i);
				Node r = getCursorCapableEditPartNode(n, forward);
				if (r != null) {
					return new RangeDomEdge(r, 0);
				}
			}
			return new RangeDomEdge(candidate, candidateOffet);
		}
		else {
			for (int i = candidateOffet - 1; i >= 0; i--) {
				Node n = nl.item(i);
				Node r = getCursorCapableEditPartNode(n, forward);
				if (r != null) {
					return new RangeDomEdge(r, r.getChildNodes().getLength());
				}
			}
			return new RangeDomEdge(candidate, candidateOffet + 1);
		}
	}
	
	/**
	 * Returns n if its part can hold a cursor; if a caret can instead go to a child, it searches
	 * the children depth-first, first to last when forward and last to first otherwise. Returns
	 * null when n has no NodeEditPart.
	 */
	private Node getCursorCapableEditPartNode(Node n, boolean forward) {
		EditPart editPart = findEditPart(n);
		if (editPart instanceof NodeEditPart) {
			if (PartAnalyzer.canHaveCursor(editPart)) {
				return n;
			}
			else if (PartAnalyzer.canSetCaretToChild(editPart)) {
				NodeList nl = n.getChildNodes();
				int count = nl.getLength();
				for (int i = 0; i < count; i++) {
					int index = forward ? i : count - i - 1;
					Node r = getCursorCapableEditPartNode(nl.item(index), forward);
					if (r != null) {
						return r;
					}
				}
			}
		}
		return null;
	}

	private HTMLSelectionMediator mediator;
	/**
	 * A single listener instance, so setMediator removes exactly what it added.
	 */
	private HTMLSelectionListener selectionListener = new MediatorListener();
	
	/**
	 * DOM side of the selection, kept in step with the part fields below.
	 */
	private ModelRange range = new ModelRange();
	
	/**
	 * Start edit part.
	 */
	private EditPart startViewObject = null;
	/**
	 * Start edit part offset.
	 */
	private int startVOOffset = -1;	
	/**
	 * End edit part.
	 */
	private EditPart endViewObject = null;
	/**
	 * End edit part offset.
	 */
	private int endVOOffset = -1;	
	/**
	 * Focused edit part.
	 */
	private EditPart focusedPart = null;
	
	/**
	 * Direction.
	 */
	private boolean rtl;
	
	/**
	 * While null, every edit-part lookup fails, so the mapped edges are null.
	 */
	private EditPartViewer viewer; 

	/**
	 * Created on the first addRangeChangedListener call; stays null until then, and the fire
	 * methods check for that.
	 */
	private Vector rangeChangedListener;

	/**
	 * True while a mediator event is being applied; the edge setters then change fields without
	 * sending events.
	 */
	private boolean rangesChanging = false;
	/**
	 * True while updateRange writes the DOM range; the ModelRange setters then skip mapping back
	 * to parts.
	 */
	private boolean changing = false;
	/**
	 * When false, the focus setters leave focusedPart alone; setSelection still changes the other
	 * edges.
	 */
	private boolean isFocusEnabled = true;

	public EditPartRange() {
		super();
	}

	/**
	 * A listener added twice is notified twice; remove takes out one occurrence.
	 */
	public void addRangeChangedListener(IRangeChangedListener listener) {
		if (rangeChangedListener == null) {
			rangeChangedListener = new Vector(1);
		}
		rangeChangedListener.add(listener);
	}	
	
	/**
	 * The count is read before the loop, so a listener added during notification is not called in
	 * this round.
	 */
	private void fireAboutToChangeRangeEvent() {
		if (rangeChangedListener != null) {
			int num = rangeChangedListener.size();
			for (int i = 0; i < num; i++) {
				((IRangeChangedListener)rangeChangedListener.get(i)).aboutToChangeRange();
			}
		}
	}

	private void fireRangeChangedEvent() {
		if (rangeChangedListener != null) {
			int num = rangeChangedListener.size();
			for (int i = 0; i < num; i++) {
				((IRangeChangedListener)rangeChangedListener.get(i)).rangeChanged();
			}
		}
	}
	
	public EditPart getEndObject() {
		return endViewObject;
	}

	public int getEndOffset() {
		return endVOOffset;
	}

	public EditPart getFocusedPart() {
		return focusedPart;
	}
	
	/**
	 * Clones the DOM range and then sets its edges to the start and end parts' nodes, with the
	 * part offsets used as they are; both parts must be NodeEditParts and non-null.
	 */
	public Range getCopyRange() {
		Range copy = range.cloneRange();
		copy.setStart(((NodeEditPart)startViewObject).getNode(), startVOOffset);
		copy.setEnd(((NodeEditPart)endViewObject).getNode(), endVOOffset);
		return copy;
	}

	public EditPart getStartObject() {
		return startViewObject;
	}

	public int getStartOffset() {
		return startVOOffset;
	}
	
	/**
	 * Climbs while the part stands for a text node or a visualized custom-tag part, stopping at
	 * the first part whose node is null or is a non-text node that is not visualized. Any part
	 * that is not a NodeEditPart makes the result null. Example: text inside a visualized tag
	 * inside a div gives the div's part.
	 */
	EditPart getValidFocusedPart(EditPart part) {
		while (part != null) {
			if (!(part instanceof NodeEditPart)) {
				part = null;
				break;
			}
			Node node = ((NodeEditPart)part).getNode();
			// stop at a part without node, or at a non-text node that is not visualized
			if (node == null || (node.getNodeType() != Node.TEXT_NODE && !VisualCustomTagUtil.isVisualizedEditPart(part))) {
				break;
			}
			part = part.getParent();
		}
		return part;
	}

	/**
	 * Offsets of -1 mark unset edges, as after resetRange.
	 */
	boolean isValid() {
		if (startViewObject == null || startVOOffset < 0 || endViewObject == null || endVOOffset < 0) {
			return false;
		}
		return true;
	}

	public void removeRangeChangedListener(IRangeChangedListener listener) {
		if (rangeChangedListener != null) {
			rangeChangedListener.remove(listener);
		}
	}
	
	/**
	 * Keeps the current start and offers the new end part as the focus candidate.
	 */
	public void setEnd(EditPart object, int offset) {
		setSelection(getStartObject(), getStartOffset(), object, offset, object);
	}
	
	/**
	 * Called from ModelRange.setEnd and skipped when nothing changed. Outside a mediator event it
	 * sends events itself and moves focus to the end part; inside one, MediatorListener handles
	 * focus and events.
	 */
	void setEndSel(EditPart object, int offset) {
		if (endViewObject == object && endVOOffset == offset) {
			return;
		}
		if (!rangesChanging) {
			fireAboutToChangeRangeEvent();
		}
		endViewObject = object;
		endVOOffset = offset;
		if (!rangesChanging) {
			if (isFocusEnabled) {
				focusedPart = getValidFocusedPart(object);
			}
			fireRangeChangedEvent();
		}
	}
	
	public void setFocusEnabled(boolean set) {
		isFocusEnabled = set;
	}
	
	/**
	 * Normalizes the part first, so two candidates that lead to the same valid part cause no
	 * event. Outside a mediator event it also pushes the range and focus node to the mediator;
	 * inside one, the mediator is the source and the value is not sent back.
	 */
	public void setFocusedPart(EditPart object) {
		if (!isFocusEnabled)
			return;
		EditPart part = getValidFocusedPart(object);
		if (focusedPart == part) {
			return;
		}
		if (!rangesChanging) {
			fireAboutToChangeRangeEvent();
		}
		focusedPart = part;
		if (!rangesChanging) {
			fireRangeChangedEvent();
			Node n = focusedPart == null ? null : ((NodeEditPart)focusedPart).getNode();
			if (mediator != null)
				mediator.setRange(range, n);
		}
	}


	
	/**
	 * Moves the listener from the old mediator to the new one; the same mediator is a no-op, so
	 * the listener is never registered twice.
	 */
	public void setMediator(HTMLSelectionMediator mediator) {
		if (this.mediator == mediator)
			return;
		if (this.mediator != null) {
			this.mediator.removeDirectHTMLSelectionListener(selectionListener);
		}
		this.mediator = mediator;
		if (this.mediator != null) {
			this.mediator.addDirectHTMLSelectionListener(selectionListener);
		}
	}
	
	public void setSelection(EditPart startObject, int startOffset, EditPart endObject, int endOffset, EditPart focusedPart) {
		setSelection(startObject, startOffset, endObject, endOffset, focusedPart, false);
	}
	
	/**
	 * Focus is normalized before the comparison, and direction counts as a change. Steps run in
	 * order: aboutToChange, field writes, updateRange (only with a mediator), rangeChanged, then
	 * UpdateRangeProvider. With focus disabled, a focus difference still sends events but leaves
	 * focusedPart unchanged.
	 */
	public void setSelection(EditPart startObject, int startOffset, EditPart endObject, int endOffset, EditPart focusedPart, boolean rtl) {
		focusedPart = getValidFocusedPart(focusedPart);
		if (startViewObject != startObject ||
			startVOOffset != startOffset ||
			endViewObject != endObject ||
			endVOOffset != endOffset ||
			this.focusedPart != focusedPart 
			||
			this.rtl != rtl) 
		{
			fireAboutToChangeRangeEvent();
			startViewObject = startObject;
			startVOOffset = startOffset;
			endViewObject = endObject;
			endVOOffset = endOffset;
			this.rtl = rtl;
			if (isFocusEnabled) {
				this.focusedPart = focusedPart;
			}
			if (mediator != null) {
				updateRange();
			}
			fireRangeChangedEvent();
			UpdateRangeProvider.getInstance().updateRange();
		}
	}

	/**
	 * Keeps the current end, which also serves as the focus candidate.
	 */
	public void setStart(EditPart object, int offset) {
		setSelection(object, offset, getEndObject(), getEndOffset(), getEndObject());
	}
	
	/**
	 * Called from ModelRange.setStart; unlike setEndSel, it never changes focus.
	 */
	void setStartSel(EditPart object, int offset) {
		if (startViewObject == object && startVOOffset == offset) {
			return;
		}
		if (!rangesChanging) {
			fireAboutToChangeRangeEvent();
		}
		startViewObject = object;
		startVOOffset = offset;
		if (!rangesChanging) {
			fireRangeChangedEvent();
		}
	}
		
	public void setViewer(EditPartViewer v) {
		viewer = v;
	}

	/**
	 * Clears the edges without sending events or touching the DOM range or the mediator.
	 */
	public void resetRange() {
		startViewObject = null;
		startVOOffset = -1;
		endViewObject = null;
		endVOOffset = -1;
		focusedPart = null;
	}

	/**
	 * With down true, rebuilds the part edges from the mediator's current range; a non-null node
	 * list from the mediator clears them instead. This path requires a non-null mediator and does
	 * nothing without a viewer. With down false, it pushes the part edges to the DOM side.
	 */
	public void adjustRange(boolean down) {
		if (down) {
			if (viewer != null) {
				if (mediator.getNodeList() == null) {
					Range range = mediator.getRange();
					
					startViewObject = null;
					startVOOffset = -1;
					Node node = range == null ? null : range.getStartContainer();
					if (node  != null) {
						EditPart part = ((HTMLGraphicalViewer)viewer).getActiveEditPartFor(node);
						// The container is mapped normally when it has a part or is an implicit
						// element; otherwise the edge goes to offset 0 of the nearest ancestor
						// with a part, or stays null if there is none.
						if (part != null || (node.getNodeType() == Node.ELEMENT_NODE && ((IDOMElement)node).isImplicitTag())) {
							RangeEdge edge = mapRangeEdge(range.getStartContainer(), range.getStartOffset(), true);
							startViewObject = edge.object;
							startVOOffset = edge.offset;
						}
						else {
							while (node != null) {
								part = ((HTMLGraphicalViewer)viewer).getActiveEditPartFor(node);
								if (part != null)
									break;
								node = node.getParentNode();
							}
							startViewObject = part;
							startVOOffset = 0;
						}
					}
	
					endViewObject = null;
					endVOOffset = -1;
					node = range == null ? null : range.getEndContainer();
					if (node  != null) {
						EditPart part = ((HTMLGraphicalViewer)viewer).getActiveEditPartFor(node);
						if (part != null || (node.getNodeType() == Node.ELEMENT_NODE && ((IDOMElement)node).isImplicitTag())) {
							RangeEdge edge = mapRangeEdge(range.getEndContainer(), range.getEndOffset(), false);
							endViewObject = edge.object;
							endVOOffset = edge.offset;
						}
						else {
							while (node != null) {
								part = ((HTMLGraphicalViewer)viewer).getActiveEditPartFor(node);
								if (part != null)
									break;
								node = node.getParentNode();
							}
							endViewObject = part;
							endVOOffset = 0;
						}
					}
					
					// Focus is taken directly from the active part, without getValidFocusedPart.
					node = mediator.getFocusedNode();
					if (isFocusEnabled && node != null) {
						focusedPart = ((HTMLGraphicalViewer)viewer).getActiveEditPartFor(node);
					}
					else {
						focusedPart = null;
					}
				}
				else {
					resetRange();
				}
			}
		}
		else {
			updateRange();
		}
	}
	
	/**
	 * Counts the parts from part up to, but not including, a RootEditPart; gives 0 for null.
	 */
	private static int getDepth(EditPart part) {
		int depth = 0;
		while (part != null) {
			if (part instanceof RootEditPart)
				break;
			depth++;
			part = part.getParent();
		}
		return depth;
	}

	/**
	 * True when the start edge comes at or before the end edge in tree order. The deeper edge is
	 * lifted to the other's depth; if it reaches the other part, the child index it came through
	 * is compared with that part's offset. Otherwise both climb together to a shared parent and
	 * their child indices are compared. Example: start (p, 2) and end inside p's child 3 gives 2
	 * <= 3, so forward. Start inside child 2 with end (p, 2) gives 2 < 2, false, so backward.
	 */
	private static boolean isForwardRange(EditPart startEditPart, int startOffset, EditPart endEditPart, int endOffset) {
		if (startEditPart == endEditPart) {
			if (startOffset <= endOffset) {
				return true;
			}
			else {
				return false;
			}
		}
		
		int startDepth = getDepth(startEditPart);
		int endDepth = getDepth(endEditPart);
		
		EditPart start = startEditPart;
		EditPart end = endEditPart;
		
		if (startDepth != endDepth) {
			if (startDepth < endDepth) {
				EditPart last = null;
				while (startDepth < endDepth) {
					last = end;
					end = end.getParent();
					endDepth--;
				}
				if (start == end) {
					int index = start.getChildren().indexOf(last);
					if (startOffset <= index) {
						return true;
					}
					else {
						return false;
					}
				}
			}
			else {
				EditPart last = null;
				while (endDepth < startDepth) {
					last = start;
					start = start.getParent();
					startDepth--;
				}
				if (start == end) {
					int index = end.getChildren().indexOf(last);
					if (index < endOffset) {
						return true;
					}
					else {
						return false;
					}
				}
			}
		}

		EditPart startLast = null;
		EditPart endLast = null;
		for (int i = 0; i < startDepth; i++) {
			if (start == end) {
				int startIndex = start.getChildren().indexOf(startLast);
				int endIndex = start.getChildren().indexOf(endLast);
				if (startIndex <= endIndex) {
					return true;
				}
				else {
					return false;
				}
			}
			startLast = start;
			start = start.getParent();
			endLast = end;
			end = end.getParent();
		}

		// Reached only when no shared parent turns up within the depth; treated as forward.
		return true;
	}
	
	/**
	 * Gives the child at index, or part itself when index is out of range; for example, end offset
	 * 0 asks for index -1 and returns the part.
	 */
	private static EditPart getEditPartChild(EditPart part, int index) {
		if (part == null)
			return null;
		if (index < 0 || index >= part.getChildren().size())
			return part;
		return (EditPart)part.getChildren().get(index);
	}
	
	/**
	 * Gathers parts in tree order from the child after the earlier edge to the child before the
	 * later edge; backward ranges swap the edges. An edge whose index is out of range stands for
	 * itself and is kept only if PartAnalyzer.isSolid. Visualized custom-tag parts are never
	 * added.
	 */
	private static List getOriginalEditPartList(EditPart startEditPart, int startOffset, EditPart endEditPart, int endOffset, boolean forward) {
		ArrayList list = new ArrayList();
		
		EditPart start;
		EditPart end;
		boolean includesStart;
		boolean includesEnd;
		if (forward) {
			start = getEditPartChild(startEditPart, startOffset);
			end = getEditPartChild(endEditPart, endOffset - 1);
			includesStart = start != startEditPart ? true : PartAnalyzer.isSolid(start);
			includesEnd = end != endEditPart ? true : PartAnalyzer.isSolid(end);
		}
		else {
			start = getEditPartChild(endEditPart, endOffset);
			end = getEditPartChild(startEditPart, startOffset - 1);
			includesStart = start != endEditPart ? true : PartAnalyzer.isSolid(start);
			includesEnd = end != startEditPart ? true : PartAnalyzer.isSolid(end);
		}
		
		EditPartWaker walker = new EditPartWaker(start);
		
		
		EditPart part = start;
		while (part != null) {
			if (!VisualCustomTagUtil.isVisualizedEditPart(part)) {
				if ((part != start && part != end) || (part == start && includesStart) || (part == end && includesEnd)) {
					list.add(part);
				}
			}
			if (part == end) {
				break;
			}
			// Pre-order step: first child, else next sibling, else climb until a parent has a next
			// sibling; reaching end while climbing stops the walk with end as the last part.
			part = walker.toFirstChild();
			if (part == null) {
				part = walker.toNext();
			}
			if (part == null) {
				while (true) {
					EditPart parent = walker.toParent();
					if (parent == null) {
						break;
					}
					if (parent == end) {
						part = parent;
						break;
					}
					part = walker.toNext();
					if (part != null) {
						break;
					}
				}
			}
		}
		return list;
	}
	
	/**
	 * Turns a part child offset into an index among the custom tag node's DOM children. Forward
	 * takes the first part child at or after the offset whose node is a direct DOM child and
	 * returns its index. Backward takes the last such part before the offset and returns index +
	 * 1. Example: parts [x, y, z], offset 1, y not found and z at DOM index 4 gives 4. Gives -1
	 * when nothing matches, and 0 on empty lists or null parts.
	 */
	private int mapOffset(EditPart startEditPart, int startOffset, EditPart vctEditPart, boolean forward) {
		if (startEditPart != null && vctEditPart != null) {
			List partChildren = startEditPart.getChildren();
			int partChildLength = partChildren.size();
			if (partChildLength == 0) {
				return 0;
			}
			
			Node domNode = ((NodeEditPart)vctEditPart).getNode();
			NodeList domChildren = domNode.getChildNodes();
			int domChildLength = domChildren.getLength();
			if (domChildLength == 0) {
				return 0;
			}
			
			if (forward) {
				for (int i = startOffset < 0 ? 0 : startOffset; i < partChildLength; i++) {
					NodeEditPart childPart = (NodeEditPart)partChildren.get(i);
					Node childNode = childPart.getNode();
					for (int n = 0; n < domChildLength; n++) {
						if (childNode == domChildren.item(n)) {
							return n;
						}
					}
				}
				return -1;
			}
			else {
				for (int i = startOffset > partChildLength ? partChildLength : startOffset; --i >= 0;) {
					NodeEditPart childPart = (NodeEditPart)partChildren.get(i);
					Node childNode = childPart.getNode();
					for (int n = 0; n < domChildLength; n++) {
						if (childNode == domChildren.item(n)) {
							return n + 1;
						}
					}
				}
				return -1;
			}
		}
		else {
			return 0;
		}
	}
	
	/**
	 * Writes the part edges into the DOM range and the mediator. When either edge lies inside a
	 * visualized custom tag, both edges move to the tag parts, offsets are recomputed over their
	 * DOM children, and validateEdge then keeps them unchanged.
	 */
	private void updateRange() {
		
		if (!isValid()) {
			return;
		}
		
		EditPart startEditPart = startViewObject;
		int startOffset = startVOOffset;
		EditPart endEditPart = endViewObject;
		int endOffset = endVOOffset;
		
		boolean validate = true;
		
		if (VisualCustomTagUtil.isVisualizedEditPart(startEditPart) || VisualCustomTagUtil.isVisualizedEditPart(endEditPart)) {
			
			EditPart vStart = VisualCustomTagUtil.getCustomTagEditPart(startEditPart);
			EditPart vEnd = VisualCustomTagUtil.getCustomTagEditPart(endEditPart);
			
			int altStartOffset;
			int altEndOffset;
			
			// Collapsed caret: an offset past the children goes to the end of the tag node;
			// otherwise the forward mapping is tried, then the backward one; if both fail, offset
			// 0 stays 0 and any other offset goes to the end.
			if (startEditPart == endEditPart && startOffset == endOffset) {
				altStartOffset = 0;
				altEndOffset = 0;
				Node node = ((NodeEditPart)vStart).getNode();
				if (startOffset > startEditPart.getChildren().size()) {
					altStartOffset = node.getFirstChild() != null ? node.getChildNodes().getLength() : 0;
					altEndOffset = altStartOffset;
				}
				else if (startOffset >= 0) {
					altStartOffset = mapOffset(startEditPart, startOffset, vStart, true);
					if (altStartOffset < 0) {
						altStartOffset = mapOffset(startEditPart, startOffset, vStart, false);
					}
					if (altStartOffset < 0) {
						NodeList children = node.getChildNodes();
						altStartOffset = startOffset != 0 ? children.getLength() : 0;
					}
					altEndOffset = altStartOffset;
				}
			}
			else {
				
				boolean forward = isForwardRange(startEditPart, startOffset, endEditPart, endOffset);
				List editPartList = null;
				
				altStartOffset = startOffset;
				// The start is remapped when it lies inside the tag, or when the tag part has the
				// listed display type. Forward takes the first DOM child whose part was gathered;
				// backward takes the position after the last one. An empty list collapses the edge
				// to the start or the end.
				if (vStart != startEditPart || ((vStart instanceof ElementEditPart) && (((ElementEditPart)vStart).getStyle().getDisplayType() == 31))) {
					altStartOffset = 0;
					Node node = ((NodeEditPart)vStart).getNode();
					if (node.getFirstChild() != null) {
						editPartList = getOriginalEditPartList(startEditPart, startOffset, endEditPart, endOffset, forward);
						NodeList children = node.getChildNodes();
						if (!editPartList.isEmpty()) {
							altStartOffset = forward ? children.getLength() : 0;
							for (int i = 0; i < children.getLength(); i++) {
								int index = forward ? i : children.getLength() - i - 1;
								Node child  = children.item(index);
								EditPart part = ((HTMLGraphicalViewer)viewer).getActiveEditPartFor(child);
								if (editPartList.contains(part)) {
									altStartOffset = forward ? index : index + 1;
									break;
								}
							}
						}
						else {
							altStartOffset = startOffset > 0 ? children.getLength() : 0;
						}
					}
				}
				
				altEndOffset = endOffset;
				// Mirrors the start: forward ends after the last gathered DOM child, and backward
				// ends before the first one.
				if (vEnd != endEditPart || ((vEnd instanceof ElementEditPart) && (((ElementEditPart)vEnd).getStyle().getDisplayType() == 31))) {
					altEndOffset = 0;
					Node node = ((NodeEditPart)vEnd).getNode();
					if (node.getFirstChild() != null) {
						if (editPartList == null) {
							editPartList = getOriginalEditPartList(startEditPart, startOffset, endEditPart, endOffset, forward);
						}
						NodeList children = node.getChildNodes();
						if (!editPartList.isEmpty()) {
							altEndOffset = forward ? 0 : children.getLength();
							for (int i = 0; i < children.getLength(); i++) {
								int index = forward ? children.getLength() - i - 1 : i;
								Node child  = children.item(index);
								EditPart part = ((HTMLGraphicalViewer)viewer).getActiveEditPartFor(child);
								if (editPartList.contains(part)) {
									altEndOffset = forward ? index + 1 : index;
									break;
								}
							}
						}
						else {
							altEndOffset = endOffset > 0 ? children.getLength() : 0;
						}
					}
				}
			}
			
			// Focus inside a visualized tag moves to the valid part found from the end tag part.
			if (focusedPart != null && VisualCustomTagUtil.isVisualizedEditPart(focusedPart)) {
				focusedPart = getValidFocusedPart(vEnd);
			}

			//Update Attributes' source regions.
			if(vStart == vEnd){
				Node focusedNode = focusedPart != null ? ((NodeEditPart)focusedPart).getNode():null;
				UpdateRangeProvider.getInstance().setRange(getTargetRange(startEditPart, endEditPart), focusedNode);
			}

			startEditPart = vStart;
			endEditPart = vEnd;
			startOffset = altStartOffset;
			endOffset = altEndOffset;

			validate = false;
		}
		
		RangeDomEdge startEdge = validateEdge(new RangeEdge(startEditPart, startOffset), validate);
		RangeDomEdge endEdge = validateEdge(new RangeEdge(endEditPart, endOffset), validate);

		// Set before the writes so the ModelRange setters do not map these DOM edges back onto the
		// part fields.
		changing = true;
		try {
			range.setStart(startEdge.object, startEdge.offset);
			range.setEnd(endEdge.object, endEdge.offset);
			if (mediator != null) {
				Node focus = focusedPart == null ? null : ((NodeEditPart)focusedPart).getNode();
				mediator.setRange(range, focus);
			}
		} finally {			
			changing = false;
		}
	}
	
	/**
	 * Turns a part edge into a DOM edge; with validate false the node and offset are kept as they
	 * are. Otherwise an offset naming a part child puts the edge before that child's node, in its
	 * parent when the edge is on the document. An offset past the children goes to the end of the
	 * node, and a document is replaced by the implicit parent of the last child. Childless element
	 * or document parts go to the end; text keeps its offset.
	 */
	static RangeDomEdge validateEdge(RangeEdge edge, boolean validate) {
		RangeDomEdge domEdge = new RangeDomEdge(((NodeEditPart)edge.object).getNode(), edge.offset);
		if (!validate) {
			return domEdge;
		}
		List children = edge.object.getChildren();
		if (children != null && children.size() > 0) {
			Node c = null;
			if (edge.offset >= 0 && edge.offset < children.size()) {
				c = ((NodeEditPart)children.get(edge.offset)).getNode();
			}
			if (c != null) {
				if (domEdge.object.getNodeType() == Node.DOCUMENT_NODE) {
					domEdge.object = c.getParentNode();
				}
				NodeList nl = domEdge.object.getChildNodes();
				for (int i = 0; i < nl.getLength(); i++) {
					if (nl.item(i) == c) {
						domEdge.offset = i;
						break;
					}
				}
				// If c is not among the node's DOM children, the part index stays the offset,
				// capped at the child count.
				if (domEdge.offset < 0) {
					domEdge.offset = 0;
					return domEdge;
				}
				if (domEdge.offset > nl.getLength()) {
					domEdge.offset = nl.getLength();
				}
				return domEdge;
			}
			else if (domEdge.object.getNodeType() == Node.DOCUMENT_NODE) {
				// Use the implicit parent element of the last child instead of the document.
				NodeEditPart lastChild = (NodeEditPart)children.get(children.size() - 1);
				if (lastChild != null) {
					Node lastC = lastChild.getNode();
					if (lastC != null) {
						Node parent = lastC.getParentNode();
						if (parent != null && parent instanceof IDOMElement && ((IDOMElement)parent).isImplicitTag()) {
							domEdge.object = parent;
						}
					}
				}
			}
			domEdge.offset = domEdge.object.getChildNodes().getLength();
		}
		else if (domEdge.object != null && (domEdge.object.getNodeType() == Node.DOCUMENT_NODE || domEdge.object.getNodeType() == Node.ELEMENT_NODE)) {
			domEdge.offset = domEdge.object.getChildNodes().getLength();
		}
		return domEdge;
	}

	static Document getDocument(Node node) {
		if (node == null) {
			return null;
		}
		if (node.getNodeType() == Node.DOCUMENT_NODE) {
			return (Document)node;
		}
		return node.getOwnerDocument();
	}
	
	/**
	 * Created once from the first start node's document and reused, so each call moves the same
	 * range object that earlier callers received.
	 */
	private Range vRange = null;
	private Range getTargetRange(EditPart start, EditPart end){
		if(start == null || end == null)
			return null;
		
		if(vRange == null){
			vRange = ((DocumentRange)getDocument(((NodeEditPart)start).getNode())).createRange();
		}
		
		vRange.setStart(((NodeEditPart)start).getNode(),0);
		vRange.setEnd(((NodeEditPart)end).getNode(),0);
			
		return vRange;
	}
	
	/**
	 * Sets the direction without sending events; the next setSelection compares against this
	 * value.
	 */
	public void setDirection(boolean rtl) {
		this.rtl = rtl;
	}
}
