package com.ibm.etools.sca.internal.composite.editor.edit.parts;

import com.ibm.etools.sca.internal.composite.editor.part.AssemblyVisualIDRegistry;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Makes the edit parts of the composite diagram's views by their visual IDs (the views' types):
 * components, their service and reference compartments, and component services and references.
 * Views of other kinds get no edit part from this factory (the diagram service's default ones).
 * Registered as the diagram's edit part provider.
 */
public class AssemblyEditPartFactory implements EditPartFactory {

	public EditPart createEditPart(EditPart context, Object model) {
		if (!(model instanceof View)) {
			return null;
		}
		View view = (View) model;
		if (!"Composite".equals(AssemblyVisualIDRegistry.getModelID(view))) { //$NON-NLS-1$
			return null;
		}
		switch (AssemblyVisualIDRegistry.getVisualID(view)) {
		case ComponentEditPart.VISUAL_ID:
			return new ComponentEditPart(view);
		case ComponentServiceEditPart.VISUAL_ID:
			return new ComponentServiceEditPart(view);
		case ComponentReferenceEditPart.VISUAL_ID:
			return new ComponentReferenceEditPart(view);
		case ComponentComponentServicesCompartmentEditPart.VISUAL_ID:
			return new ComponentComponentServicesCompartmentEditPart(view);
		case ComponentComponentReferencesCompartmentEditPart.VISUAL_ID:
			return new ComponentComponentReferencesCompartmentEditPart(view);
		default:
			return null;
		}
	}
}
