/*
 * Draws a composition's components as a graphical diagram. The children are the composition's
 * components, each given the edit part named by its OCM decorator, and only changes to the
 * components feature count as changes to that child list.
 */
package com.ibm.etools.ocb.editparts;

import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.ocb.editpolicies.CompositionComponentsLayoutEditPolicy;
import com.ibm.etools.ocm.ui.model.OCMModelConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages Component Launch Page Graphical Diagram
 */
public class CompositionComponentsGraphicalEditPart extends CompositionGraphicalEditPart {
	public static final String copyright = "(c) Copyright Sample Vendor 2001.";

	public CompositionComponentsGraphicalEditPart(Object model) {
		super(model);
	}
	protected void createEditPolicies() {
		installEditPolicy("layout", new CompositionComponentsLayoutEditPolicy());
	}
	/* Creates the child edit part from the OCM decorator of the model element.
	 */
	protected EditPart createChild(Object child) {
		// Goes straight to the decorator rather than the viewer's factory; the result can be null,
		// as ComponentsEditPartFactory shows by checking for it.
		return AbstractEditPartFactory.createEditPartFromOCMDecorator((RefObject)child);
	}

	protected List getModelChildren() {
		// A copy, so later changes to the model's list do not alter the list handed back.
		return new ArrayList(getCompositionModel().getComponents());
	}

	protected boolean isStructureProperty(RefObject prop) {
		return OCMModelConstants.getOCMPackage().getComposition_Components().equals(prop);
	}

}
