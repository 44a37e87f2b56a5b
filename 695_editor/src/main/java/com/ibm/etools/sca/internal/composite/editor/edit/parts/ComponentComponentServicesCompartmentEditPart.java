package com.ibm.etools.sca.internal.composite.editor.edit.parts;

import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeCompartmentEditPart;
import org.eclipse.gmf.runtime.notation.View;

/** The compartment of a component that holds its services. */
public class ComponentComponentServicesCompartmentEditPart extends ShapeCompartmentEditPart {

	/** The visual ID (the notation view's type) of this part's views. */
	public static final int VISUAL_ID = 7001;

	public ComponentComponentServicesCompartmentEditPart(View view) {
		super(view);
	}
}
