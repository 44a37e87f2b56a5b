/*
 * Chooses edit policies and drag trackers for the layout editor's graphical parts from the DOM
 * node name of each part's model. createChildEditPolicy asks getResizeEditPolicy for a policy
 * keyed on the child's node name, stores it on the child part, then returns it. Children that get
 * no policy fall back to a resizable policy without handles.
 */
package com.ibm.etools.siteedit.layout.editpart;

import com.ibm.etools.gef.DragTracker;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.EditPolicy;
import com.ibm.etools.gef.Request;
import com.ibm.etools.gef.editpolicies.ResizableEditPolicy;
import com.ibm.etools.gef.editpolicies.SelectionHandlesEditPolicy;
import com.ibm.etools.webedit.editpart.ElementDragTracker;
import com.ibm.etools.webedit.editpart.ElementEditPart;
import com.ibm.etools.webedit.editpart.ElementXYLayoutEditPolicy;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;

public class LayoutXYLayoutEditPolicy extends ElementXYLayoutEditPolicy {
	/** 
	 * Creates the edit policy for a child part; parts without a layout
	 * resize policy get one that shows no selection handles.
	 */
	protected EditPolicy createChildEditPolicy(EditPart child) {

		if (child instanceof ElementEditPart) {
			LayoutEditPart editPart = (LayoutEditPart)child;

			SelectionHandlesEditPolicy con = getResizeEditPolicy(child);
			if (con != null) {
				editPart.setResizeEditPolicy(con);
				return con;
			}
		}
		// Reached when the child is not an element part or no policy was found; the empty list
		// makes selection draw no handles.
		return new ResizableEditPolicy() {
			protected List createSelectionHandles() {
				return new ArrayList();
			}
		};
	}
	public DragTracker getDragTracker(Request request) {
		Object node = getHost().getModel();
		if (node instanceof Node) {
			// Only arearow hosts get an element drag tracker; other hosts, and models that are not
			// DOM nodes, use the inherited tracker.
			if (((Node)node).getNodeName().equalsIgnoreCase("arearow")) {
				return new ElementDragTracker(getHost());
			}
		}
		return super.getDragTracker(request);
	}
	
	private SelectionHandlesEditPolicy getResizeEditPolicy(EditPart editPart) {
		if (editPart == null){
		 	return null;
		}
		Node node = (Node)editPart.getModel();
		if (node == null){
		 	return null;
		}
		// Names are matched ignoring case, so "AreaRow" and "arearow" get the same policy.
		String nodeName = node.getNodeName();
		if(nodeName.equalsIgnoreCase("arearow")){
			return new LayoutXYConstraintEditPolicy(1, 2, false, false);
		}else if(nodeName.equalsIgnoreCase("areapart") || nodeName.equalsIgnoreCase("layout")){
			return new LayoutXYConstraintEditPolicy(1, 0, false, false);
		}else{
			// Other element names defer to the inherited child policy, which the cast requires to
			// be a SelectionHandlesEditPolicy.
			return (SelectionHandlesEditPolicy)super.createChildEditPolicy(editPart);
		}
	}
	
}
