package com.ibm.etools.systems.application.visual.editor.ui.properties;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.viewers.IFilter;

/**
 * Lets a property section show for a selection whose semantic element (that of the selected
 * edit part's view) the subclass accepts.
 */
public abstract class AbstractPropertySectionFilter implements IFilter
{
	public boolean select(Object toTest) {
		EObject element = null;
		if (toTest instanceof IAdaptable) {
			View view = (View)((IAdaptable)toTest).getAdapter(View.class);
			if (view != null)
				element = view.getElement();
		}
		if (element == null && toTest instanceof View)
			element = ((View)toTest).getElement();
		if (element == null && toTest instanceof EObject)
			element = (EObject)toTest;
		return element != null && applyTo(element);
	}

	protected abstract boolean applyTo(EObject eObject);
}
