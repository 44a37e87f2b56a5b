/*
 * Picks edit parts for the components viewer: the composition gets a graphical or tree part, and
 * each member element gets the part named by its OCM decorator, or a flow node part when there is
 * none.
 */
package com.ibm.etools.ocb.editparts;

import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.ocm.Composition;

/**
 * Factory for creating components and flows in a composition
 */
public class ComponentsEditPartFactory extends AbstractEditPartFactory {
	public static final String copyright = "(c) Copyright Sample Vendor 2001.";

	public EditPart createCompositionEditPart(Composition composition) {	
		EditPart result = createEditPart(composition);
		// createEditPart never returns null, since it falls back to a FlowNodeGraphicalEditPart;
		// any result that is not a CompositionGraphicalEditPart is dropped for the components
		// part.
		if (result instanceof CompositionGraphicalEditPart)
			return (CompositionGraphicalEditPart)result;
		return new CompositionComponentsGraphicalEditPart(composition);
	}
	
	public EditPart createCompositionTreeEditPart(Composition composition) {
		return new CompositionComponentsTreeEditPart(composition);	
	}
	
	public String getViewID() {
		// This ID selects the composition view whose annotations hold this viewer's visual info.
		return "componentsViewer";
	}

	/**
	 * Override in subclasses to change members of the composition. 
	 */
	public EditPart createEditPart(RefObject modelElement) {
		EditPart part = AbstractEditPartFactory.createEditPartFromOCMDecorator(modelElement);
		if (part != null)
			return part;
		return new FlowNodeGraphicalEditPart(modelElement);
	}
}
