package com.ibm.etools.model2.diagram.web.ui.internal.properties.filter;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.viewers.IFilter;

/**
 * Base of the property-tab filters of web diagrams: resolves the selected object to the diagram
 * model element it shows, which subclasses then classify.
 */
public abstract class AbstractWebDiagramFilter implements IFilter {

	/**
	 * The diagram element behind a selected edit part, view or element; null when the selection
	 * shows no diagram element.
	 */
	protected CommonElement getCommonElement(Object toTest) {
		Object element = toTest;
		if (element instanceof IGraphicalEditPart) {
			element = ((IGraphicalEditPart) element).resolveSemanticElement();
		} else if (element instanceof View) {
			element = ((View) element).getElement();
		} else if (!(element instanceof CommonElement) && element instanceof IAdaptable) {
			Object adapted = ((IAdaptable) element).getAdapter(CommonElement.class);
			if (adapted == null) {
				adapted = ((IAdaptable) element).getAdapter(View.class);
				if (adapted instanceof View) {
					adapted = ((View) adapted).getElement();
				}
			}
			element = adapted;
		}
		return element instanceof CommonElement ? (CommonElement) element : null;
	}
}
