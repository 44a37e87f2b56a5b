package com.ibm.etools.sca.internal.composite.editor.custom.sheet.filters;

import com.ibm.etools.sca.ComponentReference;
import com.ibm.etools.sca.ComponentService;
import com.ibm.etools.sca.Reference;
import com.ibm.etools.sca.Service;

import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.viewers.IFilter;

/**
 * Class used to filter down to a new property section
 * This class filters down to any elements that can carry bindings.
 * 
 */
public class SCABaseBindingPropertySectionFilter implements IFilter {

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.IFilter#select(java.lang.Object)
	 */
	@Override
	public boolean select(Object object) {
		// Selects edit parts whose notation view's element is a Service, Reference,
		// ComponentService or ComponentReference. These are the elements that carry bindings.
		if (object instanceof GraphicalEditPart) {
			Object model = ((GraphicalEditPart) object).getModel();
			if (model instanceof View) {
				Object element = ((View) model).getElement();
				// The element has to be one of these four
				if (element instanceof Service ||
					element instanceof Reference ||
					element instanceof ComponentService ||
					element instanceof ComponentReference) {
					return true;
				}
			}
		}
		// Objects that are not edit parts, views without such an element, and null all fall
		// through to here.
		return false;
	}
}
