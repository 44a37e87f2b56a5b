/*
 * Shows a composition in an outline tree as either its flow nodes or its components, chosen by
 * fIsFlowView. The flag decides the layout policy, the child list, how children are built and
 * which feature counts as structural. setIsFlowView swaps the policies, and the toolbar action
 * added by contributeTo switches between the two views.
 */
package com.ibm.etools.ocb.editparts;

import com.ibm.etools.emf.notify.Adapter;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.ocb.OCBUtilities;
import com.ibm.etools.ocb.actions.OutlineToggleViewAction;
import com.ibm.etools.ocb.editpolicies.CompositionComponentsChildTreeEditPolicy;
import com.ibm.etools.ocb.editpolicies.CompositionComponentsLayoutTreeEditPolicy;
import com.ibm.etools.ocb.editpolicies.CompositionFlowNodesChildTreeEditPolicy;
import com.ibm.etools.ocb.editpolicies.FlowNodesLayoutTreeEditPolicy;
import com.ibm.etools.ocb.ui.parts.IActionProvider;
import com.ibm.etools.ocm.ui.model.OCMModelConstants;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.IToolBarManager;

/**
 * TopHalf of flow nodes page
 */
public class CompositionFlowNodesTreeEditPart extends CompositionTreeEditPart implements IActionProvider {
	public static final String copyright = "(c) Copyright Sample Vendor 2001.";

	/**
	 * Not read or written anywhere in this class.
	 */
	protected Adapter fFlowModelAdapter;
	/**
	 * True by default, so the one-argument constructor gives the flow node view.
	 */
	protected boolean fIsFlowView = true;
	
	/**
	 * Simply get created with the applicaiton model
	 * 
	 * @param model
	 */
	public CompositionFlowNodesTreeEditPart(Object model) {
		super(model);
	}

	/**
	 * Simply get created with the applicaiton model
	 * 
	 * @param model
	 */
	public CompositionFlowNodesTreeEditPart(Object model, boolean flowView) {
		super(model);
		fIsFlowView = flowView;
	}

	public void setIsFlowView(boolean flowView) {
		fIsFlowView = flowView;
		// Only the edit policies are reinstalled here; the flag is read again in getModelChildren,
		// createChild and isStructureProperty when they next run.
		createEditPolicies();
	}
	
	/**
	 * Install the layout edit policy
	 */

	protected void createEditPolicies() {

		EditPolicyIterator iter = getEditPolicyIterator();

		while (iter.hasNext()) {
			// Removing every policy first means a toggle does not leave the other view's policy
			// installed.
			removeEditPolicy(iter.next());
		}		
		
		if (fIsFlowView) {
			// Both views install under the same key, so whichever view is active supplies the
			// single container policy.
			installEditPolicy("TreeContainerEditPolicy", new FlowNodesLayoutTreeEditPolicy());
		} else {
			installEditPolicy("TreeContainerEditPolicy", new CompositionComponentsLayoutTreeEditPolicy());		
		}
	}

	/**
	 * Creates a child editpart for a compositionModel.
	 */
	protected EditPart createChild(Object child) {
		RefObject modelElement = (RefObject) child;
		
		if (fIsFlowView) {
			// In flow view the viewer's factory builds the part, and a flow node child policy is
			// attached when the part implements ICompositionChildTreeEditPart.
			EditPart part = OCBUtilities.getEditPartFactory(this).createTreeEditPart(modelElement);
	
			if (part != null && part instanceof ICompositionChildTreeEditPart) {
				CompositionFlowNodesChildTreeEditPolicy fChildPolicy = new CompositionFlowNodesChildTreeEditPolicy();
				fChildPolicy.setHost(part);
				((ICompositionChildTreeEditPart) part).setChildEditPolicy(fChildPolicy);
			}
			return part;	
		} else {
			// In component view a static factory method builds the part, and a components child
			// policy is attached instead.
			EditPart part = FlowNodesEditPartFactory.createComponentsRelatedToOperationTreeEditPart(modelElement);			
			
			if (part != null && part instanceof ICompositionChildTreeEditPart) {
				CompositionComponentsChildTreeEditPolicy fChildPolicy = new CompositionComponentsChildTreeEditPolicy();
				fChildPolicy.setHost(part);
				((ICompositionChildTreeEditPart) part).setChildEditPolicy(fChildPolicy);
			}
			
			return part;	
		}				
	}
	/**
	 * Returns the nodes in flow view, otherwise the components.
	 */
	protected List getModelChildren() {
		if (fIsFlowView) {
			// In flow view the nodes list is copied; otherwise the components list is.
			return new ArrayList(getCompositionModel().getNodes());
		} else {
			return new ArrayList(getCompositionModel().getComponents());
		}
	}

	protected boolean isStructureProperty(RefObject prop) {
		if (fIsFlowView) {
			// Structural changes must match the list shown, so the feature checked follows the
			// same flag as getModelChildren.
			return OCMModelConstants.getOCMPackage().getComposition_Nodes().equals(prop);
		} else {
			return OCMModelConstants.getOCMPackage().getComposition_Components().equals(prop);
		}
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.ocb.ui.parts.IActionProvider#contributeTo(org.eclipse.jface.action.IToolBarManager)
	 */
	public void contributeTo(IToolBarManager toolbar) {
		// The action is given this part so it can switch this part's view.
		toolbar.add(new OutlineToggleViewAction(this));
	}


}
