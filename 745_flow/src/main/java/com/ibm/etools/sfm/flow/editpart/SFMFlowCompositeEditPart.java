/*
 * Supplies the edit parts for a flow diagram in the SFM flow editor. It builds a child edit part
 * from each model object's type, installs the flow's layout policy, and exposes the editor as its
 * SFM type. It also collects every node edit part together with its connections into one list
 * without duplicates.
 */
package com.ibm.etools.sfm.flow.editpart;

import com.ibm.etools.fcb.plugin.FCBExtraModelData;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.fcb.editparts.FCBCompositeEditPart;
import com.ibm.etools.fcb.editparts.FCBNodeEditPart;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.eflow.model.eflow.emf.CMBModelUtils;
import com.ibm.etools.eflow.seqflow.StickyNoteNode;
import com.ibm.etools.sfm.flow.SFMFlowGraphicalEditorPart;
import com.ibm.etools.sfm.flow.policies.FlowAddPolicy;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;

/**
 * Class that handles all flow elements in the SFM flow editor
 *
 */
public class SFMFlowCompositeEditPart extends FCBCompositeEditPart {

	public static final String copyright = "Licensed Materials - Property of IBM" 
	    + " AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2005, 2008" 
	    + " All Rights Reserved. US Government Users Restricted Rights -" 
	    + " Use, duplication or disclosure restricted by GSA ADP Schedule" 
	    + " Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Overrides super to handle creation of SFMStickyNoteEditParts
	 * 
	 * @see FCBCompositeEditPart#createChild(Object)
	 */
	protected EditPart createChild(Object model) {
		// Sticky notes are tested first, so a model that matches both types gets the sticky-note
		// part.
		if (model instanceof StickyNoteNode) {
			// This part takes no constructor arguments, so its model and parent are set by hand,
			// while node parts get the model, debug helper and editor through their constructor.
			EditPart child = new SFMStickyNoteEditPart();
			child.setModel(model);
			child.setParent(this);
			return child;
		} else if (model instanceof Node) {
			return new SFMFlowNodeEditPart(model, fExtraModelData
					.getDebugHelper(), editorPart);
		}

		// A model of any other type is logged, and null is returned, so the caller gets no child
		// part.
		String msg = getClass().getName()
				+ FCBUtils.getPropertyString("dbug0004") + "\n" //$NON-NLS-1$ //$NON-NLS-2$
				+ FCBUtils.getPropertyString("dbug0020") //$NON-NLS-1$
				+ model.toString();
		CMBModelUtils.writeToLog(4, 0, msg, null);
		return null;
	}

	/**
	 * Constructor
	 * 
	 * @param model
	 * @param edata
	 * @param e
	 */
	public SFMFlowCompositeEditPart(Object model, FCBExtraModelData edata,
			SFMFlowGraphicalEditorPart e) {
		super(model, edata, e);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gef.editparts.AbstractEditPart#createEditPolicies()
	 */
	protected void createEditPolicies() {
		super.createEditPolicies();
		// This runs after super, so FlowAddPolicy replaces whatever layout-role policy the
		// superclass may have installed.
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new FlowAddPolicy());
	}
	
	public SFMFlowGraphicalEditorPart getGraphicalEditorPart() {
		// The cast holds because the constructor only accepts an SFMFlowGraphicalEditorPart.
		return (SFMFlowGraphicalEditorPart) this.editorPart;
	}

	/**
	 * Returns the list of all edit parts in flow
	 */
	public List getAllEditParts() {
		// The set drops repeats: if nodes A and B share one connection A to B, it appears in A's
		// source list and B's target list but is kept once, giving 3 entries in no fixed order.
		Set children = new HashSet();
		List nodes = getNodeEditParts();
		Iterator i = nodes.iterator();
		while (i.hasNext()) {
			Object o = i.next();
			children.add(o);
			if (o instanceof FCBNodeEditPart) {
				FCBNodeEditPart node = (FCBNodeEditPart) o;
				children.addAll(node.getSourceConnections());
				children.addAll(node.getTargetConnections());
			}
		}
		return new ArrayList(children);
	}

}
