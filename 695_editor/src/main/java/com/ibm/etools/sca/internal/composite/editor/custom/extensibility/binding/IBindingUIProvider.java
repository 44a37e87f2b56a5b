package com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding;

import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.draw2d.ui.render.RenderedImage;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.forms.IDetailsPage;

/**
 * Contributed label provider for one binding kind, supplying its details page, its add action and
 * its diagram indicator image.
 */
public interface IBindingUIProvider extends ILabelProvider {
	/**
	 * Indicate which class model object is applicable (i.e. the type of model
	 * object the provider supports).
	 */
	public Class<?> getApplicableClass();

	public IDetailsPage getBindingPropertyDetailsPage();

	/**
	 * @return SCABaseAction
	 */
	public SCABaseAction getBindingAction(IWorkbenchPart part,
			EObject selectedObject);

	/**
	 * Decides whether this provider handles the given model object.
	 */
	public boolean appliesTo(Object object);

	public RenderedImage getSVGImageBindingIndicator();
}
