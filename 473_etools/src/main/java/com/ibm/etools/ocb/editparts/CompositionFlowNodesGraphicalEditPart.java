/*
 * Draws a composition's flow nodes as a graphical diagram. The children are the composition's
 * nodes, and the viewer's edit part factory builds their parts. Only changes to the nodes feature
 * count as changes to the child list.
 */
package com.ibm.etools.ocb.editparts;

import com.ibm.etools.emf.notify.Adapter;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.ocb.OCBUtilities;
import com.ibm.etools.ocb.editpolicies.FlowNodesLayoutEditPolicy;
import com.ibm.etools.ocm.ui.model.OCMModelConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages FlowNodes Page Graphical Diagram
 */
public class CompositionFlowNodesGraphicalEditPart extends CompositionGraphicalEditPart {
	public static final String copyright = "(c) Copyright Sample Vendor 2001.";

	/**
	 * Not read or written anywhere in this class.
	 */
	protected Adapter fFlowModelAdapter;

	public CompositionFlowNodesGraphicalEditPart(Object model) {
		super(model);
	}
	
	protected void createEditPolicies() {
		installEditPolicy("layout", new FlowNodesLayoutEditPolicy());
	}

	/* Creates the child edit part through the edit part factory of this viewer.
	 */
	protected EditPart createChild(Object child) {
		// Goes through the viewer's factory, so a ComponentsEditPartFactory here would use
		// decorator parts with a flow node fallback.
		return OCBUtilities.getEditPartFactory(this).createEditPart((RefObject)child);
	}

	protected List getModelChildren() {
		// A copy of the nodes list, so model changes made later do not change the list handed
		// back.
		return new ArrayList(getCompositionModel().getNodes());
	}

	protected boolean isStructureProperty(RefObject prop) {
		return OCMModelConstants.getOCMPackage().getComposition_Nodes().equals(prop);
	}

}
