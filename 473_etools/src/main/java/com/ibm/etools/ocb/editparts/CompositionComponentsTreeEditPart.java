/*
 * Shows a composition's components as a tree in an outline. Each child comes from the viewer's
 * edit part factory. Children that implement ICompositionChildTreeEditPart also get a components
 * child policy. Only the components feature is treated as structural, so changes to it are what
 * alter the child list.
 */
package com.ibm.etools.ocb.editparts;

import com.ibm.etools.emf.notify.Adapter;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.ocb.OCBUtilities;
import com.ibm.etools.ocb.editpolicies.CompositionComponentsChildTreeEditPolicy;
import com.ibm.etools.ocb.editpolicies.CompositionComponentsLayoutTreeEditPolicy;
import com.ibm.etools.ocm.ui.model.OCMModelConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * ComponentsPage's tree Page Editor
 */
public class CompositionComponentsTreeEditPart extends CompositionTreeEditPart {
	public static final String copyright = "(c) Copyright Sample Vendor 2001.";

	/**
	 * Not read or written anywhere in this class.
	 */
	protected Adapter fFlowModelAdapter;

	/**
	 * Simply get created with the applicaiton model
	 * 
	 * @param model
	 */
	public CompositionComponentsTreeEditPart(Object model) {
		super(model);
	}
	/**
	 * Install the layout edit policy
	 */
	protected void createEditPolicies() {
		installEditPolicy("TreeContainerEditPolicy", new CompositionComponentsLayoutTreeEditPolicy());
	}
	/**
	 * Creates a child editpart for a component
	 */
	protected EditPart createChild(Object child) {

		RefObject modelElement = (RefObject) child;

		// The factory is looked up from this part's viewer, so the same component can get a
		// different tree part in another viewer.
		EditPart part = OCBUtilities.getEditPartFactory(this).createTreeEditPart(modelElement);

		// Parts that do not implement ICompositionChildTreeEditPart, and a null result, are
		// returned with no child policy attached.
		if (part != null && part instanceof ICompositionChildTreeEditPart) {
			CompositionComponentsChildTreeEditPolicy fChildPolicy = new CompositionComponentsChildTreeEditPolicy();
			// The policy's host is set to the child, not to this container, because the policy
			// acts on that child.
			fChildPolicy.setHost(part);
			((ICompositionChildTreeEditPart) part).setChildEditPolicy(fChildPolicy);
		}
		return part;
	}

	/**
	 * Get the underlying application model's elements
	 * 
	 * @return java.util.List
	 */
	protected List getModelChildren() {
		// A copy of the components list, so edits to the model during a refresh do not change the
		// list being compared.
		return new ArrayList(getCompositionModel().getComponents());
	}

	protected boolean isStructureProperty(RefObject prop) {
		return OCMModelConstants.getOCMPackage().getComposition_Components().equals(prop);
	}
}
