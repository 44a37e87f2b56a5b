package com.ibm.etools.sca.internal.composite.editor.custom.sheet.filters;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.Composite;

import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.viewers.IFilter;

/**
 * Class used to filter down to a new property section
 * This class filters down to any elements that can have properties.
 * 
 */
public class SCAPropertiesPropertySectionFilter implements IFilter {

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.IFilter#select(java.lang.Object)
	 */
	@Override
	public boolean select(Object object) {
		// Selects Composite and Component elements, the two kinds that can have properties.
		if (object instanceof GraphicalEditPart) {
			Object model = ((GraphicalEditPart) object).getModel();
			if (model instanceof View) {
				Object element = ((View) model).getElement();
				// The element has to be one of these two
				if (element instanceof Composite ||
					element instanceof Component) {
					return true;
				}
			}
		}
		// Also reached for null input, because instanceof is false for null.
		return false;
	}
}
