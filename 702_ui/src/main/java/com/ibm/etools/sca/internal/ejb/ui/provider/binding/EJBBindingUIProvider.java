/*
 * Contributes the EJB session bean binding to the SCA editor. It labels such bindings with an icon
 * and either the EJB tag text or "tag - name", matches them by type, and supplies the details
 * page, the scalable indicator image and the action that adds the binding to an element. The
 * label-provider listener methods have empty bodies, so no listeners are kept.
 */
package com.ibm.etools.sca.internal.ejb.ui.provider.binding;

import com.ibm.etools.sca.Binding;
import com.ibm.etools.sca.binding.ejbBinding.EJBSessionBeanBinding;
import com.ibm.etools.sca.binding.ejbBinding.impl.EJBSessionBeanBindingImpl;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.IBindingUIProvider;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;
import com.ibm.etools.sca.internal.ejb.ui.Activator;
import com.ibm.etools.sca.internal.ejb.ui.provider.binding.actions.EJBAddBindingAction;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.draw2d.ui.render.RenderedImage;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.forms.IDetailsPage;

/**
 * Class to advertise the UI contributions to the SCA Editor
 *
 */
public class EJBBindingUIProvider implements IBindingUIProvider {

	public Image getImage(Object element) {
		return Activator.getDefault().getImage("/icons/ejb_binding_obj.gif"); //$NON-NLS-1$
	}

	public String getText(Object element) {
		String tagName = BindingUIProviderMessages.TEXT_EJB;

		if (element instanceof Binding) {
			String name = ((Binding) element).getName();

			// A binding with a null or empty name shows only the tag. For example, the name
			// "orders" gives the tag followed by " - orders".
			if (name != null && !name.equals("")) { //$NON-NLS-1$
				return tagName + " - " + name; //$NON-NLS-1$
			}
		}

		return tagName;
	}

	public void addListener(ILabelProviderListener listener) {
	}

	public void dispose() {
	}

	/**
	 * Always returns false, so no property change asks for the label to be updated.
	 */
	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	public void removeListener(ILabelProviderListener listener) {
	}

	/**
	 * Matches any EJBSessionBeanBinding, while getApplicableClass reports only the concrete
	 * implementation class.
	 */
	public boolean appliesTo(Object object) {
		if (object instanceof EJBSessionBeanBinding) {
			return true;
		}

		return false;
	}
	
	public Class<?> getApplicableClass() {
		return EJBSessionBeanBindingImpl.class;
	}

	public IDetailsPage getBindingPropertyDetailsPage() {
		// Each call returns a new page, so separate pages do not share widgets or the reference
		// flag.
		return new EJBBindingDetailsPropertiesPage();
	}

	public RenderedImage getSVGImageBindingIndicator () {
		String path = "icons/svg/ejb_binding_indicator.svg";
		return Activator.getScalableImage(path);
	}
	
	public SCABaseAction getBindingAction(IWorkbenchPart part, EObject element) {
		return new EJBAddBindingAction(part, element);
	}
}
