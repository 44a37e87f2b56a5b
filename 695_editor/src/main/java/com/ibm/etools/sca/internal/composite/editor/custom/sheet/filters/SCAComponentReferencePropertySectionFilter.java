package com.ibm.etools.sca.internal.composite.editor.custom.sheet.filters;

import com.ibm.etools.sca.ComponentReference;

import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.viewers.IFilter;

/**
 * Class used to filter down to a new property section
 * This class filters down to any ComponentReference elements.
 * 
 */
public class SCAComponentReferencePropertySectionFilter implements IFilter {

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.IFilter#select(java.lang.Object)
	 */
	@Override
	public boolean select(Object object) {
		// Selects edit parts whose view element is a ComponentReference. A plain Reference is not
		// accepted here.
		if (object instanceof GraphicalEditPart) {
			Object model = ((GraphicalEditPart) object).getModel();
			if (model instanceof View) {
				Object element = ((View) model).getElement();
				// The element has to be a ComponentReference
				if (element instanceof ComponentReference) {
					return true;
				}
			}
		}
		// Also reached for null input, because instanceof is false for null.
		return false;
	}
}
