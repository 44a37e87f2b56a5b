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
import com.ibm.sse.model.xml.document.XMLElement;
import com.ibm.sse.model.xml.internal.document.RangeImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.RootEditPart;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

/**
 * An instance of this class stores two ray object with
 * offsets for the start and end of a range. It supports
 * sending notification of changes to interested parties
 * and conversion of EditParts to nodes in the model and
 * their offsets.
 */
public class EditPartRange {
	
	/* the mediator */
	private HTMLSelectionMediator mediator;
	

	
	/* The ranges Model */
	static class ModelRange extends RangeImpl {
		
		/* The EditPart Range */
		private final EditPartRange owner;
		
		/**
		 * Constructor for ModelRange. Takes the owner as an arg.
		 */
		protected ModelRange(EditPartRange owner) {
			super();
			this.owner = owner;
		}

		/**
		 * Constructor for ModelRange. Takes the owner as an arg.
		 */
		protected ModelRange(EditPartRange owner, ModelRange mr) {
			super(mr);
			this.owner = owner;
		}
		/**
		 * @see org.w3c.dom.ranges.Range#setStart(Node, int)
		 */
		public void setStart(Node refNode, int offset) {
			super.setStart(refNode, offset);
			// Changes made by updateRange itself are not mapped back; only changes coming from
			// outside are converted to an edit part edge.
			if(owner.changing) return;
			RangeEdge edge = owner.mapRangeEdge(refNode, offset);
			owner.setStartSel(edge.object, edge.offset);
		}
		/**
		 * @see org.w3c.dom.ranges.Range#setEnd(Node, int)
		 */
		public void setEnd(Node refNode, int offset) {
			super.setEnd(refNode, offset);
			if(owner.changing) return;
			RangeEdge edge = owner.mapRangeEdge(refNode, offset);
			owner.setEndSel(edge.object, edge.offset);
		}
		/**
		 * Set the Focus node of the range
		 */
		public void setFocusedNode(Node node) {
			// With focus disabled the focused part is left as it is, even while the mediator is
			// pushing a new focused node.
			if (!owner.isFocusEnabled)
				return;

			if(owner.changing) return;
			
			// A node without an edit part is replaced by its nearest ancestor that has one. If no
			// ancestor has one, the node itself comes back and findEditPart gives null, so the
			// focused part is cleared.
			Node realObj = owner.findRealObject(node);
			EditPart focusedPart = null;
			
			if(realObj != null) {
				EditPart tmp = owner.findEditPart(realObj);
				if(tmp != null) {
					focusedPart = tmp;
				}
			}
			owner.setFocusedPart(focusedPart);
		}
	}
	/* The Selection Listener */
	private HTMLSelectionListener selectionListener = new MediatorListener();

	/* The range */
	private ModelRange range = new ModelRange(this);

	/* Range Changed Listeners */
	private Vector rangeChangedListener;

	/* the start view object */
	private EditPart startViewObject = null;
	/* the start offset */
	private int startVOOffset = -1;
	/* the end view object */
	private EditPart endViewObject = null;
	/* the end offset */
	private int endVOOffset = -1;

	/* Focused Edit Part */
	private EditPart focusedPart = null;
	
	/* Right to left selection */
	private boolean rtl;
	/* The EditPart Viewer */
	private EditPartViewer viewer;

	/* This Boolean is set when setting the Model Ranges*/
	private boolean rangesChanging = false;
	
	/* This Boolean is set while this class updates the model range itself.
	 * The ModelRange setters then skip mapping the change back to edit parts.
	 */
	private boolean changing = false;
	
	/** 
	 * If false, changes to the focused part are ignored.
	 */
	private boolean isFocusEnabled = true;
	
	/** 
	 * Reusable range handed to the UpdateRangeProvider.
	 */
	private Range vRange = null;

	/* Listener for the Mediator.
	 */
	class MediatorListener implements HTMLSelectionListener {
		
		
		/* (non-Javadoc)
		 * @see com.ibm.etools.webedit.selection.HTMLSelectionListener#selectionChanged(com.ibm.etools.webedit.selection.HTMLSelectionChangedEvent)
		 */
		public void selectionChanged(HTMLSelectionChangedEvent evt) {

			// The about-to-change event is fired before the flag is raised, and the changed event
			// is fired in finally, so listeners always get a matched pair, even when an update
			// throws.
			EditPartRange.this.fireAboutToChangeRangeEvent();
			try {
			    rangesChanging = true;
			    
			    /* Reset the range to the given ranges */
			    Range range2 = evt.getRange();
			    // The end is set before the start; both setters run with rangesChanging true, so
			    // setStartSel and setEndSel update the edge fields without firing their own
			    // events, and one pair of about-to-change and changed events covers the whole
			    // update.
			    if(range2 != null && range2 != range) {
			    	range.setEnd(range2.getEndContainer(), range2.getEndOffset());
			    	range.setStart(range2.getStartContainer(), range2.getStartOffset());
			    }	    
			    /* set the focus node */
			    range.setFocusedNode(evt.getFocusedNode());
			} finally {
			    rangesChanging = false;
				EditPartRange.this.fireRangeChangedEvent();
			}
		}
		
	}
	
	/* the Range Edge */
	static class RangeEdge {
		EditPart object;
		int offset;
		RangeEdge(EditPart obj, int offset) {
			this.object = obj;
			this.offset = offset;
		}
		public String toString() {
			StringBuffer sb = new StringBuffer();
			sb.append("Object : "); //$NON-NLS-1$
			sb.append(object);
			sb.append("\n"); //$NON-NLS-1$
			sb.append("Offset : "); //$NON-NLS-1$
			sb.append(offset);
			return sb.toString();
		}
	}

	/* the Range Edge */
	static class RangeDomEdge {
		Node object;
		int offset;
		RangeDomEdge(Node obj, int offset) {
			this.object = obj;
			this.offset = offset;
		}
		public String toString() {
			StringBuffer sb = new StringBuffer();
			sb.append("Object : "); //$NON-NLS-1$
			sb.append(object);
			sb.append("\n"); //$NON-NLS-1$
			sb.append("Offset : "); //$NON-NLS-1$
			sb.append(offset);
			return sb.toString();
		}
	}



	/**
	 * Gets the Edit Part for a given object (Node).
	 */
	EditPart findEditPart(Object node) {
		EditPart p = null;
		// Without a viewer every node maps to null, so mapRangeEdge then returns an edge with a
		// null object.
		if (viewer != null)
			p = ((HTMLGraphicalViewer)viewer).getActiveEditPartFor((Node)node);
		return p;
	}

	/**
	 * Returns the first Node that has an EditPart. This could be the given node itself.  
	 */
	Node findRealObject(Node obj) {
		Node n = obj;
		while (n != null) {
			EditPart p = findEditPart(n);
			if (p != null)
				return n;
			n = n.getParentNode();
		}
		// If no node up the chain has an edit part, the original node comes back, not null;
		// callers must check the edit part again.
		return obj;
	}

	/**
	 * Returns the given EditPart and its offset based on the given nodeobject and its offset.
	 */

	RangeEdge mapRangeEdge(Node org_node, int nodeOffset) {
		Node node = org_node;
		
		/* First get the real object */
		node = findRealObject(node);
		/* Then its EditPart  and offset */
		EditPart editPart = findEditPart(node);
		int offset = 0;
		RangeEdge aEdge = new RangeEdge(editPart, offset);
		// No edit part was found, so the edge is returned with a null object and offset 0.
		if (aEdge.object == null) {
			return aEdge;
		}
		// For a text node the character offset is kept as it is. Otherwise the offset counts DOM
		// children and has to be turned into an index among the edit part's children.
		if(node.getNodeType() == Node.TEXT_NODE) {
			offset = nodeOffset;
		} else {
			// When the walk up reached the document node from a non-text node, the original node's
			// child list is used for the offset, because the document's children do not line up
			// with that offset.
			if(node.getNodeType() == Node.DOCUMENT_NODE && node != org_node && org_node.getNodeType() != Node.TEXT_NODE) {
				node = org_node;
			}
			// An offset at or past the last child means the end position. Sub-model containers
			// take offset 0 instead of their child count.
			if(nodeOffset >= node.getChildNodes().getLength()) {
				if(PartAnalyzer.isSubModelContainer(aEdge.object)) {
					offset = 0;
				} else {
					offset = aEdge.object.getChildren().size();
				}
			} else {
				/* test if it is directly positioned at a child */
				List children = aEdge.object.getChildren();
				Node child = node.getChildNodes().item(nodeOffset);
				/* find that index in the actual object */
				boolean found = false;
				for (int i = 0; i < children.size(); i++) {
					if (((NodeEditPart)children.get(i)).getNode() == child) {
						found = true;
						offset = i;
						break;
					}
				}
				// The DOM child has no edit part directly under this one. The edge is moved to the
				// parent of the child's own edit part and its index there. If the child has no
				// edit part at all, the raw DOM offset is kept.
				if (!found) {
					offset = nodeOffset;				
					EditPart dummyPart = this.findEditPart(child);
					if(dummyPart != null) {
						aEdge.object = dummyPart.getParent();
				
						children = aEdge.object.getChildren();
						for (int i = 0; i < children.size(); i++) {
							if (children.get(i) == dummyPart) {
								offset = i;
								break;
							}
						}				
					}
				}
			}
		}
		aEdge.offset = offset;
			
		return aEdge;
	}
	/**
	 * Adds a listener that is notified when the range changes.
	 */
	public void addRangeChangedListener(IRangeChangedListener listener) {
		if (rangeChangedListener == null)
			rangeChangedListener = new Vector(1);

		rangeChangedListener.add(listener);
	}

	/**
	 * Fires Event when the Range is about to Change.
	 */
	private void fireAboutToChangeRangeEvent() {
		if (rangeChangedListener != null) {
			int n = rangeChangedListener.size();
			for (int k = 0; k < n; k++)
				((IRangeChangedListener)rangeChangedListener.get(k)).aboutToChangeRange();
		}
	}

	/**
	 * Fires Event when the Range has changed.
	 */
	private void fireRangeChangedEvent() {
		if (rangeChangedListener != null) {
			int n = rangeChangedListener.size();
			for (int k = 0; k < n; k++)
				((IRangeChangedListener)rangeChangedListener.get(k)).rangeChanged();
		}
	}
	/**
	 * Returns the end EditPart of the range.
	 */
	public EditPart getEndObject() {
		return endViewObject;
	}

	/**
	 * Returns the end offset of the range.
	 */
	public int getEndOffset() {
		return endVOOffset;
	}

	/**
	 * Returns the Focused EditPart.
	 * 
	 * @return EditPart
	 */
	public EditPart getFocusedPart() {
		return focusedPart;
	}

	/**
	 * returns a copy of the range
	 * @return Range
	 */
	public Range getCopyRange() {
		// The clone's DOM positions are replaced with the edit part nodes and the edit part
		// offsets, so the copy carries view offsets, not model offsets. Both edges must be
		// NodeEditParts and non-null, or this throws.
		Range result = range.cloneRange();
		result.setStart(((NodeEditPart)startViewObject).getNode(), startVOOffset);
		result.setEnd(((NodeEditPart)endViewObject).getNode(), endVOOffset);
		return result;
	}

	/**
	 * Returns the start EditPart of the range.
	 */
	public EditPart getStartObject() {
		return startViewObject;
	}

	/**
	 * Returns the start offset of the range.
	 */
	public int getStartOffset() {
		return startVOOffset;
	}
	
	/**
	 * returns Valid Focused Part. Text parts and visualized custom tag parts
	 * are skipped in favour of their parents.
	 * 
	 * @return EditPart
	 */
	EditPart getValidFocusedPart(EditPart vo) {
		EditPart modelContializedV0 = vo;
		while(modelContializedV0 != null) {
			if (modelContializedV0 instanceof NodeEditPart) {
				Node targetN = ((NodeEditPart)modelContializedV0).getNode();
				if (targetN == null)
					return modelContializedV0;
				// Text parts and visualized custom tag parts are skipped. A part whose node is
				// null is returned as it is. A part that is not a NodeEditPart ends the search
				// with null.
				if (targetN.getNodeType() != Node.TEXT_NODE && !VisualCustomTagUtil.isVisualizedEditPart(modelContializedV0))
					return modelContializedV0;
			} else
				break;
			modelContializedV0 = modelContializedV0.getParent();
		}
		return null;
	}
	/**
	 * A simple funtion to check if the range is valid or not.
	 * Returns true if all fields are valid. 
	 */
	boolean isValid() {
		// resetRange stores null parts and -1 offsets, so a freshly reset range is invalid and
		// updateRange does nothing until both edges are set again.
		return (startViewObject != null && 
				startVOOffset >= 0 && 
				endViewObject != null &&
				endVOOffset >= 0);
	}

	/**
	 * Removes a range changed listener.
	 */
	public void removeRangeChangedListener(IRangeChangedListener listener) {
		if (rangeChangedListener != null)
			rangeChangedListener.remove(listener);
	}

	/**
	 * Sets the range's end object and its offsets.
	 * @param vObject Object
	 * @param vObjectOffset int
	 */
	public void setEnd(EditPart vObject, int vObjectOffset) {

		// The new end part also becomes the focus candidate. This goes through setSelection, so it
		// pushes the range to the mediator, unlike setEndSel.
		this.setSelection(getStartObject(), getStartOffset(), vObject, vObjectOffset, vObject);
	}

	/**
	 * Sets the end object and offset from a change of the model range.
	 */
	void setEndSel(EditPart vObject, int vObjectOffset) {
		// setEndSel is called from the model range. It fires events only when not inside a
		// mediator update, and it never pushes back to the mediator, so no update loop starts.
		if(endViewObject == vObject && endVOOffset == vObjectOffset)
			return;
		if(!rangesChanging) {
			fireAboutToChangeRangeEvent();
		}
		endViewObject = vObject;
		endVOOffset = vObjectOffset;

		if(!rangesChanging) {
			if (isFocusEnabled) {
				// The focus follows the end edge. setStartSel has no matching step.
				focusedPart = getValidFocusedPart(vObject);
			}
			fireRangeChangedEvent();
		}
	}
	
	/**
	 * Enables or disables changes of the focused part for this range.
	 *  
	 * @param isFocusEnabled - if true then focus change is enabled 
	 */
	public void setFocusEnabled(boolean isFocusEnabled) {
		this.isFocusEnabled = isFocusEnabled;
	}	
	
	/**
	 * Sets the Focused EditPart.
	 * 
	 * @param part the focused part to set
	 */
	public void setFocusedPart(EditPart part) {
		// Ignore focus changes while focus is disabled.
		if (!isFocusEnabled)
			return;
			
		EditPart rc = getValidFocusedPart(part);
		if (focusedPart == rc)
			return;
		if(!rangesChanging) {
			fireAboutToChangeRangeEvent();
		}
		focusedPart = rc;
		if(!rangesChanging) {
			fireRangeChangedEvent();
			Node node = null;
			if(focusedPart != null) { 
				node = ((NodeEditPart)focusedPart).getNode();
			}
			// Only a direct focus change is pushed to the mediator. During a mediator update
			// (rangesChanging) it would echo back.
			if(mediator != null) {
				mediator.setRange(this.range, node);
			}
		}
	}

	/**
	 * Sets the current mediator for this EditPartRange.
	 * @param aMediator
	 */
	public void setMediator(HTMLSelectionMediator aMediator) {
		if (mediator == aMediator) {
			return;
		}
		if (mediator != null) {
			mediator.removeDirectHTMLSelectionListener(selectionListener);
		}
		mediator = aMediator;
		if (mediator != null) {
			mediator.addDirectHTMLSelectionListener(selectionListener);
		}
	}

	/**
	 * Sets the range based on the given edit parts, offsets and the focused edit part.
	 */
	public void setSelection(EditPart start, int startOffset, EditPart end, int endOffset, EditPart focus) {
		setSelection(start, startOffset, end, endOffset, focus, false);
	}
	public void setSelection(EditPart start, int startOffset, EditPart end, int endOffset, EditPart focus, boolean rtl) {
		// Nothing to do when the edges, the focus part and the direction are unchanged.
		EditPart validFocusPart = getValidFocusedPart(focus);
		if ((this.startViewObject==start) && 
		    (this.startVOOffset==startOffset) &&
		    (this.endViewObject==end) &&
   		    (this.endVOOffset==endOffset)) {
			if (focusedPart==validFocusPart && this.rtl==rtl) {
				// No need to reset and broadcast selection change.
				return;
			}
		}

		fireAboutToChangeRangeEvent();
		
		this.startViewObject = start;
		this.startVOOffset = startOffset;
		this.endViewObject = end;
		this.endVOOffset = endOffset;
		this.rtl = rtl;

		// The focused part is only changed while focus is enabled.
        if (isFocusEnabled) {
            this.focusedPart = validFocusPart;
		}
		
		if(mediator != null) {
			// Without a mediator the DOM range is left alone, but listeners and the
			// UpdateRangeProvider are still notified.
			updateRange();
		}
		fireRangeChangedEvent();	
		// update target
		UpdateRangeProvider.getInstance().updateRange();
	}

	/**
	 * Sets the range's start object and its offsets.
	 * @param vObject Object
	 * @param vObjectOffset int
	 */
	public void setStart(EditPart vObject, int vObjectOffset) {
		this.setSelection(vObject, vObjectOffset, this.getEndObject(), this.getEndOffset(), this.getEndObject());		
	}

	/**
	 * Sets the start object and offset from a change of the model range.
	 */
	void setStartSel(EditPart vObject, int vObjectOffset) {	
		if(this.startViewObject == vObject && this.startVOOffset == vObjectOffset) {
			return;
		}
		if(!rangesChanging) {
			fireAboutToChangeRangeEvent();
		}
		this.startViewObject = vObject;
		this.startVOOffset = vObjectOffset;
		
		if(!rangesChanging) {
			fireRangeChangedEvent();
		}
	}

	/**
	 * Sets the current EditPart Viewer.
	 */
	public void setViewer(EditPartViewer viewer) {
		this.viewer = viewer;
	}

	/**
	  * This function resets the range.
	  */
	public void resetRange() {
		startViewObject = null;
		startVOOffset = -1;
		endViewObject = null;
		endVOOffset = -1;

		focusedPart = null;
	}

	/**
	 * This function creates a new set of ranges. If fromMediator is true then the 
	 * range will be adjusted from the mediator else it will be adjusted from the
	 * range model.
	 * 
	 * @param fromMediator will define whether to adjust the ranges from the mediator or the range object.
	 * 
	 */
	public void adjustRange(boolean fromMediator) {
		if(fromMediator) {
			if(viewer != null) {
				Range r;
				EditPart p;
				Node n;
				// A non-null node list from the mediator makes the edit part range empty here (all
				// edges -1).
				if(mediator.getNodeList() == null) {
					r = mediator.getRange();
					/* Set the start Object and its offset */
					startViewObject = null;
					startVOOffset = -1;
					n = (r == null ? null : r.getStartContainer());
					p = null;
					if(n != null) {
						p = ((HTMLGraphicalViewer)viewer).getActiveEditPartFor(n);
						
						// For a node without an edit part that is not an implicit tag, the nearest
						// ancestor with one is used at offset 0. Implicit tags go through
						// mapRangeEdge, which keeps the offset when it can.
						if(p == null && (!(n.getNodeType() == Node.ELEMENT_NODE && ((XMLElement)n).isImplicitTag()))) {
							while(n != null) {
								p = ((HTMLGraphicalViewer)viewer).getActiveEditPartFor(n);
								if(p != null) {		// nearest ancestor with an edit part
									break;
								}
								n = n.getParentNode();
							}
							startViewObject = p;
							startVOOffset = 0;
						} else {
							RangeEdge aEdge = mapRangeEdge(r.getStartContainer(), r.getStartOffset());
							startViewObject = aEdge.object;
							startVOOffset = aEdge.offset;
						}
					}
					/* Set the End Object and its offset */
					endViewObject = null;
					endVOOffset = -1;
					n = (r == null ? null : r.getEndContainer());
					p = null;
					if(n != null) {
						p = ((HTMLGraphicalViewer)viewer).getActiveEditPartFor(n);
						
						if(p == null && (!(n.getNodeType() == Node.ELEMENT_NODE && ((XMLElement)n).isImplicitTag()))) {
							while(n != null) {
								p = ((HTMLGraphicalViewer)viewer).getActiveEditPartFor(n);
								if(p != null) {		// nearest ancestor with an edit part
									break;
								}
								n = n.getParentNode();
							}
							endViewObject = p;
							endVOOffset = 0;
						} else {
							RangeEdge aEdge = mapRangeEdge(r.getEndContainer(), r.getEndOffset());
							endViewObject = aEdge.object;
							endVOOffset = aEdge.offset;
						}
					}
					/* set the focused Part */
					n = mediator.getFocusedNode();
					if (isFocusEnabled && n != null) {
						focusedPart = ((HTMLGraphicalViewer)viewer).getActiveEditPartFor(n);
					} else {
						focusedPart = null;
					}
				} else {
					/* Reset the range to begin an empty one and readjust it */
					this.resetRange();
				}
			}
		} else {
			this.updateRange();
		}
	}
	
	private static int getDepth(EditPart ep) {
		int depth = 0;
		// The depth counts parents up to, but not including, the root edit part. A part whose
		// parent is the root has depth 1.
		while(ep != null && !(ep instanceof RootEditPart)) {
			depth++;
			ep = ep.getParent();
		}
		return depth;
	}
	
	private static boolean isForwardRange(EditPart startEP, int startOffset, EditPart endEP, int endOffset) {
		// The edges are compared in the same tree. When one edge lies above the other, the offset
		// is compared with the index of the ancestor child that leads to the deeper edge.
		// Otherwise both parts climb level by level until they share a parent, and the indexes of
		// the two children that lead there are compared.
		if(startEP == endEP) return startOffset <= endOffset;
		int startDepth = getDepth(startEP);
		int endDepth = getDepth(endEP);
		EditPart e0 = startEP;
		EditPart e1 = endEP;
		if(startDepth != endDepth) {
			if(startDepth < endDepth) {
				EditPart beforeChild = null;
				while(startDepth < endDepth) {
					beforeChild = e1;
					e1 = e1.getParent();
					endDepth--;
				}
				if(e0 == e1) {
					// Forward when the start offset sits at or before the child that holds the
					// end, for example offset 2 against child index 3.
					return startOffset <= e0.getChildren().indexOf(beforeChild);
				}
			} else {
				EditPart beforeChild = null;
				while(endDepth < startDepth) {
					beforeChild = e0;
					e0 = e0.getParent();
					startDepth--;
				}
				if(e0 == e1) {
					return e1.getChildren().indexOf(beforeChild) < endOffset;
				}
			}
		}
		EditPart bc0 = null;
		EditPart bc1 = null;
		for(int i = 0; i < startDepth; i++) {
			if(e0 == e1) {
				int o0 = e0.getChildren().indexOf(bc0);
				int o1 = e0.getChildren().indexOf(bc1);
				return o0 <= o1;
			}
			bc0 = e0;
			e0 = e0.getParent();
			bc1 = e1;
			e1 = e1.getParent();
		}
		// no real case
		return true;
	}
	
	private static EditPart getEditPartChild(EditPart ep, int offset) {
		if(ep != null && 0 <= offset && offset < ep.getChildren().size()) {
			return (EditPart)ep.getChildren().get(offset);
		}
		// An offset that is out of range returns the part itself, not a child. The solid flags
		// below use this to tell an edge on the part itself apart from an edge on a child.
		return ep;
	}
	
	private static List getOriginalEditPartList(EditPart startEP, int startOffset, EditPart endEP, int endOffset, boolean isForward) {
		List list = new ArrayList();
		EditPart startChild;
		EditPart endChild;
		boolean startSolid;
		boolean endSolid;
		if(isForward) {
			startChild = getEditPartChild(startEP, startOffset);
			endChild = getEditPartChild(endEP, endOffset - 1);
			// An edge child is listed only when a real child was picked or the part is solid. The
			// end child uses offset-1 because the end offset points after the last part covered.
			startSolid = (startChild != startEP || PartAnalyzer.isSolid(startChild)); 
			endSolid = (endChild != endEP || PartAnalyzer.isSolid(endChild)); 
		} else {
			startChild = getEditPartChild(endEP, endOffset);
			endChild = getEditPartChild(startEP, startOffset - 1);
			startSolid = (startChild != endEP || PartAnalyzer.isSolid(startChild)); 
			endSolid = (endChild != startEP || PartAnalyzer.isSolid(endChild)); 
		}
		
		// This walk visits the parts in document order from startChild to endChild. Visualized
		// custom tag parts are walked through but never listed.
		EditPartWaker waker = new EditPartWaker(startChild);
		
		EditPart edp = startChild;
		while(edp != null) {
			if(!VisualCustomTagUtil.isVisualizedEditPart(edp)) {
				if(edp != startChild && edp != endChild || (edp == startChild && startSolid) || (edp == endChild && endSolid)) {
					list.add(edp);
				}
			}
			if(edp == endChild) {
				break;
			}
			edp = waker.toFirstChild();
			if(edp == null) {
				edp = waker.toNext();
			}
			if(edp == null) {
				EditPart parent;
				// When climbing back up, an ancestor equal to endChild ends the walk there.
				// Without this the loop would pass the end and run on to the end of the tree.
				while((parent = waker.toParent()) != null) {
					if(parent == endChild) {
						edp = parent;
						break;
					}
					edp = waker.toNext();
					if(edp != null) {
						break;	// return to the while
					}
				}
			}
		}
		
		return list;
	}
	
	/**
	 * The visual child offset is turned into a DOM child index of nep's node. Forward searches
	 * from the offset onward for the first matching node and returns its index. Backward searches
	 * before the offset and returns the index after the match. Both return -1 when nothing
	 * matches.
	 */
	private int mapOffset(EditPart vep, int offset, EditPart nep, boolean isForward) {
		if(vep == null || nep == null) {
			return 0;
		}
		List vlist = vep.getChildren();
		int vlen = vlist.size();
		if(vlen == 0) return 0;
		
		NodeList nlist = ((NodeEditPart)nep).getNode().getChildNodes();
		int nlen = nlist.getLength();
		if(nlen == 0) return 0;
			
		if(isForward) {
			for(int i = offset < 0 ? 0 : offset; i < vlen; i++) {
				Node node0 = ((NodeEditPart)vlist.get(i)).getNode();
				for(int j = 0; j < nlen; j++) {
					if(node0 == nlist.item(j)) {
						return j;	
					}
				}	
			}
			return -1;
		} else {
			// An offset past the child count is clamped so the backward scan starts at the last
			// child.
			if(offset > vlen) {
				offset = vlen;
			}
			for(int i = offset - 1; 0 <= i;  i--) {
				Node node0 = ((NodeEditPart)vlist.get(i)).getNode();
				for(int j = 0; j < nlen; j++) {
					if(node0 == nlist.item(j)) {
						return j + 1;	
					}
				}	
			}
			return -1;
		}
	}

	/**
	 * Updates the range, converts the EditPart Start and end Oblects and offsets to 
	 * nodeObjects and offsets.
	 */
	private void updateRange() {
		if(!isValid()) return;
		EditPart startEP = startViewObject;
		int startOffset = startVOOffset;
		EditPart endEP = endViewObject;
		int endOffset = endVOOffset;
		boolean flag = true;
		if(VisualCustomTagUtil.isVisualizedEditPart(startEP) || VisualCustomTagUtil.isVisualizedEditPart(endEP)) {
			
			// 1st. calculate the edit parts for the start and end
			EditPart orgStartEP = startEP;
			EditPart orgEndEP = endEP;
			
			startEP = VisualCustomTagUtil.getCustomTagEditPart(startEP);
			endEP = VisualCustomTagUtil.getCustomTagEditPart(endEP);
			
			// 2nd. calculate the relative edit parts
			int newStartOffset;
			int newEndOffset;
			// A collapsed caret inside a visualized custom tag is mapped first forward, then
			// backward. If both fail, it goes to the end or start of the tag's DOM children.
			if(orgStartEP == orgEndEP && startOffset == endOffset) {
				newStartOffset = newEndOffset = 0;
				Node node = ((NodeEditPart)startEP).getNode();
				if(startOffset > orgStartEP.getChildren().size()) {
					newStartOffset = (node.getFirstChild() != null) ? node.getChildNodes().getLength() : 0;
				} else if(0 <= startOffset) {
					newStartOffset = mapOffset(orgStartEP, startOffset, startEP, true);
					if(newStartOffset < 0) {
						newStartOffset = mapOffset(orgStartEP, startOffset, startEP, false);
					}
					if(newStartOffset < 0) {
						NodeList nl = node.getChildNodes();
						newStartOffset = (startOffset != 0) ? nl.getLength() : 0;
					}
				}
				newEndOffset = newStartOffset;
			} else {
				boolean isForward = isForwardRange(orgStartEP, startOffset, orgEndEP, endOffset);
				List waEPList = null;
				newStartOffset = startOffset;
				// An edge that was moved up to the custom tag part, or sits in an element whose
				// display type is 31, gets a DOM offset from the listed original parts: the first
				// covered child from the front for the start, and the last from the back for the
				// end.
				if(startEP != orgStartEP || (startEP instanceof ElementEditPart) && ((ElementEditPart)startEP).getStyle().getDisplayType() == 31) {
					newStartOffset = 0;
					Node node = ((NodeEditPart)startEP).getNode();
					if(node.getFirstChild() != null) {
						waEPList = getOriginalEditPartList(orgStartEP, startOffset, orgEndEP, endOffset, isForward);
						NodeList nl = node.getChildNodes();
						if(!waEPList.isEmpty()) {
							// If no listed part matches a DOM child, the start falls to the far
							// side (all children forward, 0 backward), so the range holds no
							// child.
							newStartOffset = isForward ? nl.getLength() : 0;
							for(int i = 0; i < nl.getLength(); i++) {
								int index = isForward ? i : nl.getLength() - i - 1;
								Node child = nl.item(index);
								if(waEPList.contains(((HTMLGraphicalViewer)viewer).getActiveEditPartFor(child))) {
									newStartOffset = isForward ? index : index + 1;
									break;
								}
							}
						} else {
							newStartOffset = (startOffset > 0) ? nl.getLength() : 0;
						}
					}
				}
				newEndOffset = endOffset;
				if(endEP != orgEndEP || (endEP instanceof ElementEditPart) && ((ElementEditPart)endEP).getStyle().getDisplayType() == 31) {
					newEndOffset = 0;
					Node node = ((NodeEditPart)endEP).getNode();
					if(node.getFirstChild() != null) {
						if(waEPList == null) {
							waEPList = getOriginalEditPartList(orgStartEP, startOffset, orgEndEP, endOffset, isForward);
						}
						NodeList nl = node.getChildNodes();
						if(!waEPList.isEmpty()) {
							newEndOffset = isForward ? 0 : nl.getLength();
							for(int i = 0; i < nl.getLength(); i++) {
								int index = isForward ? nl.getLength() - i - 1 : i;
								Node child = nl.item(index);
								if(waEPList.contains(((HTMLGraphicalViewer)viewer).getActiveEditPartFor(child))) {
									newEndOffset = isForward ? index + 1 : index;
									break;
								}
							}
						} else {
							newEndOffset = (endOffset > 0) ? nl.getLength() : 0;
						}
					}
				}
			}
			// A focus inside the visualized tag is replaced by the nearest valid part above the
			// end edge.
			if(focusedPart != null && VisualCustomTagUtil.isVisualizedEditPart(focusedPart)) {
				focusedPart = getValidFocusedPart(endEP);
			}
			
			// The provider gets the original visual parts only when both edges lie in the same
			// custom tag.
			if(startEP == endEP) {
				Node focusedNode = null;
				if(focusedPart != null) { 
					focusedNode = ((NodeEditPart)focusedPart).getNode();
				}
				UpdateRangeProvider.getInstance().setRange(getTargetRange(orgStartEP, orgEndEP), focusedNode);
			}

			startOffset = newStartOffset;
			endOffset = newEndOffset;
			// The offsets are already DOM child offsets here, so validateEdge must not remap them
			// through edit part children.
			flag = false;
		}
		/* Set the start Object and its offset */
		RangeDomEdge aStartEdge = validateEdge(new RangeEdge(startEP, startOffset), flag);
		RangeDomEdge aEndEdge = validateEdge(new RangeEdge(endEP, endOffset), flag);
		// While changing is true the ModelRange setters only store the DOM position and do not map
		// it back onto the edit part edges, which would otherwise overwrite the edge fields this
		// method just converted from. The finally block clears the flag even when a setter throws.
		changing = true;
		try {
			range.setStart(aStartEdge.object, aStartEdge.offset);
			range.setEnd(aEndEdge.object, aEndEdge.offset);
		    if(mediator != null) {
		    	Node focusedNode = null;
		    	if(focusedPart != null) { 
		    		focusedNode = ((NodeEditPart)focusedPart).getNode();
		    	}
		        mediator.setRange(range, focusedNode);
		    }
		} finally {
			changing = false;
		}
	}

	static RangeDomEdge validateEdge(RangeEdge aEdge, boolean usePass2) {
		RangeDomEdge result = new RangeDomEdge(((NodeEditPart)aEdge.object).getNode(), aEdge.offset);
		// NOTE:PASS2 make sure that there is no extra offset for document node.
		if(!usePass2) {
			return result;
		}
		List ch = aEdge.object.getChildren();
		// The edit part child index is turned into the DOM index of that child's node. With no
		// valid child the edge goes to the end of the node's children.
		if (ch != null && ch.size() > 0) {	//we need to adjust offset and the object.
			Node targetN = null;
			if (0 <= aEdge.offset  && aEdge.offset < ch.size()) {	// in the rock box, we cannot get the actual child.
				targetN = ((NodeEditPart)ch.get(aEdge.offset)).getNode();
			}
			if (targetN != null) {
				 // find the offset of the actual 
				if (result.object.getNodeType() == Node.DOCUMENT_NODE)	// this can happens when we have the range edge within the rock box.
					result.object = targetN.getParentNode();
				
				NodeList children = result.object.getChildNodes();
				int i;
				for (i = 0; i < children.getLength(); i++) {
					if (children.item(i) == targetN) {
						result.offset = i;
						break;
					}
				}
				// result.offset keeps the edit part index when targetN is not among the DOM
				// children. These checks only clamp it into 0..length.
				if (result.offset < 0) {
					result.offset = 0;
				} else if (result.offset > children.getLength()) {	// fatal
					result.offset = children.getLength();
				}		
			} else {
				if (result.object.getNodeType() == Node.DOCUMENT_NODE) {
					//it might be the last one and implicit tag.
					NodeEditPart lastPart = (NodeEditPart) ch.get(ch.size() - 1);
					if (lastPart != null) {
						Node last = lastPart.getNode();
						if (last != null) {
							Node tag = last.getParentNode();
							if (tag != null && tag instanceof XMLElement) {
								if (((XMLElement) tag).isImplicitTag()) {
									result.object =  tag;
								}
							}
						}
					}
				}
				result.offset = result.object.getChildNodes().getLength();
			}
		} else {
			if (result.object != null) {
				if (result.object.getNodeType() == Node.DOCUMENT_NODE || result.object.getNodeType() == Node.ELEMENT_NODE) {
					result.offset = result.object.getChildNodes().getLength();
				}
			}
		}
		return result;
	}

	static Document getDocument(Node node) {
		if (node == null) return null;
		if (node.getNodeType() ==  Node.DOCUMENT_NODE)
			return (Document) node;
		return node.getOwnerDocument();
	}
	private Range getTargetRange(EditPart startEP, EditPart endEP) {
		if((startEP == null) || (endEP == null)) { 
			return null;
		}
		// The range is created once, from the first start node's document, and then reused.
		// Callers get the same object each time, so it changes under any reference they kept.
		if (vRange == null) { 
			vRange = ((DocumentRange) getDocument(((NodeEditPart) startEP).getNode())).createRange();
		}
		vRange.setStart(((NodeEditPart) startEP).getNode(), 0);
		vRange.setEnd(((NodeEditPart) endEP).getNode(), 0);
		return vRange;
	}

}
