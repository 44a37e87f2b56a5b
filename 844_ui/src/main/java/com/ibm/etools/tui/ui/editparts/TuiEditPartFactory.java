package com.ibm.etools.tui.ui.editparts;

import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.models.ITuiField;
import com.ibm.etools.tui.models.ITuiMap;
import com.ibm.etools.tui.models.ITuiPresentationModel;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;

/**
 * Makes the edit part of a TUI model element: the presentation model, a map, a field, or another
 * container (a group of fields on a map); null for anything else.
 */
public class TuiEditPartFactory implements EditPartFactory {

	public EditPart createEditPart(EditPart context, Object model) {
		EditPart part;
		if (model instanceof ITuiPresentationModel)
			part = new TuiPresentationModelEditPart();
		else if (model instanceof ITuiMap)
			part = new TuiMapEditPart();
		else if (model instanceof ITuiField)
			part = new TuiFieldEditPart();
		else if (model instanceof ITuiContainer)
			part = new TuiMapCompositeEditPart();
		else
			return null;
		part.setModel(model);
		return part;
	}
}
