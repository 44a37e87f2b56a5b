/*
 * A component connection whose link to the data object is a RowsConnectionEditPart.
 */
package com.ibm.etools.jve.internal.jfc.gef;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.jem.internal.instantiation.base.IJavaInstance;

public class RowsComponentConnection extends VisualComponentConnection {

	public RowsComponentConnection(IJavaInstance aVisualComponent, IJavaInstance aDataObject, IJavaInstance aBinder, EditPartViewer aViewer) {
		super(aVisualComponent, aDataObject, aBinder, aViewer);
	}

	protected void createEditPartToDataObject() {
		editPart = new RowsConnectionEditPart(this);
		// Both ends are looked up in the viewer's edit part registry by model object: the visual
		// component becomes the source and the data object the target.
		editPart.setSource((EditPart) viewer.getEditPartRegistry().get(visualComponent));
		editPart.setTarget((EditPart) viewer.getEditPartRegistry().get(dataObject));
	}


}
