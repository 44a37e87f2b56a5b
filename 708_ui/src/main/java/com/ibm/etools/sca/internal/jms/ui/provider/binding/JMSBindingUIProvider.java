package com.ibm.etools.sca.internal.jms.ui.provider.binding;

import com.ibm.etools.sca.Binding;
import com.ibm.etools.sca.binding.jmsBinding.JMSBinding;
import com.ibm.etools.sca.binding.jmsBinding.impl.JMSBindingImpl;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.IBindingUIProvider;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;
import com.ibm.etools.sca.internal.jms.ui.Activator;
import com.ibm.etools.sca.internal.jms.ui.provider.binding.actions.JMSAddBindingAction;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.draw2d.ui.render.RenderedImage;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.forms.IDetailsPage;

/**
 * UI Provider for JMS Binding.
 * 
 * 
 */
public class JMSBindingUIProvider implements IBindingUIProvider {

	/**
	 * <p>
	 * Returns the image to be displayed in the
	 * {@link com.ibm.etools.sca.binding.jmsBinding.JMSBinding} treeView.
	 * </p>
	 * 
	 * @see org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
	 * 
	 * @param element instance of
	 *            {@link com.ibm.etools.sca.binding.jmsBinding.JMSBinding}
	 * @return image to be displayed in the tree view for this
	 *         {@link com.ibm.etools.sca.binding.jmsBinding.JMSBinding}.
	 *            
	 */
	public Image getImage(final Object element) {
		// The same icon is returned for every element; the element argument is not used.
		return Activator.getDefault().getImage("/icons/full/obj16/jms_binding.gif");
	}

	/**
	 * <p>
	 * Returns the text to be displayed in the
	 * {@link com.ibm.etools.sca.binding.jmsBinding.JMSBinding} treeView.
	 * </p>
	 * 
	 * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
	 * 
	 * @param element instance of
	 *            {@link com.ibm.etools.sca.binding.jmsBinding.JMSBinding}
	 * @return String to be displayed in the tree view for this
	 *         {@link com.ibm.etools.sca.binding.jmsBinding.JMSBinding}.
	 *            
	 */	
	public String getText(final Object element) {
		// This default label is returned for any element that is not a Binding and for a binding
		// whose name is null or empty.
		String bName = BindingUIProviderMessages.JMSAddBindingAction_1;
		if (element instanceof Binding) {
			final Binding binding = (Binding) element;
			final String name = binding.getName();
			// A name that is only whitespace still counts as present and is appended to the label
			// as it stands.
			if (name != null && !name.equals("")) { //$NON-NLS-1$
				// For example, a binding named "b1" gets JMSUIProvider_0 with {0} set to the
				// JMSAddBindingAction_1 text and {1} set to "b1".
				bName = BindingUIProviderMessages.bind(
						BindingUIProviderMessages.JMSUIProvider_0, bName, name);
			}
		}
		return bName;
	}

	/**
	 * Adds a listener to this label provider. Labelproviderlistener catches the
	 * label change events to update UI. However, we don't need this. Hence we
	 * keep this as empty.
	 * 
	 * @param listener
	 *            labelproviderlistener
	 *           
	 */
	public void addListener(final ILabelProviderListener listener) {
		// empty
	}

	
	/**
	 * Disposes of this label provider. We don't need anything here. Hence we
	 * keep this as empty.
	 * 
	 *  
	 */
	public void dispose() {
		// empty
	}

	/**
	 * Returns whether the label would be affected by a change to the given
	 * property of the given element. We return false always.
	 * 
	 * @param element
	 *            element from tree view
	 * @param property
	 *            string property of the element
	 * @return boolean
	 *           
	 */
	public boolean isLabelProperty(final Object element, final String property) {
		// Labels are never refreshed because of a property change; they are refreshed only when
		// the viewer updates as a whole.
		return false;
	}

	/**
	 * Removes a listener to this label provider. Since there are no listeners
	 * added to this labelprovider, we don't need to do anything here. Hence we
	 * keep this as empty.
	 * 
	 * @param listener
	 *            labelproviderlistener
	 *           
	 */
	public void removeListener(final ILabelProviderListener listener) {
		// empty
	}

	/**
	 * This method checks whether the binding UI Provider applies to an
	 * selected object.
	 * 
	 * @param object
	 *            selected object
	 * @return boolean
	 */
	public boolean appliesTo(final Object object) {
		// This checks the JMSBinding interface, while getApplicableClass returns the Impl class,
		// so the two tests can differ for other implementations.
		if (object instanceof JMSBinding) {
			return true;
		}
		return false;
	}

	/**
	 * This method gets the java class which is associated to this binding
	 * provider.
	 * 
	 * @return Class the class to which this binding class applies to
	 */
	public Class<?> getApplicableClass() {
		return JMSBindingImpl.class;
	}

	/**
	 * This method gets the details page.
	 * 
	 * @return IDetailsPage the properties details page for the JMS binding
	 */
	public IDetailsPage getBindingPropertyDetailsPage() {
		// A new page is created on every call, so no page state is shared between callers.
		return new JMSBindingDetailsPropertiesPage();
	}

	/**
	 * This method is called by the view framework to get a SVG image.
	 * 
	 * @return image descriptor
	 */
	public RenderedImage getSVGImageBindingIndicator() {
		// Unlike getImage, this path has no leading slash.
		return Activator.getScalableImage("icons/svg/jms_binding.svg"); //$NON-NLS-1$
	}

	/**
	 * This method is to get a the implementation action.
	 * 
	 * @param part
	 *            the part that is currently active
	 * @param context
	 *            the object that is used as the current context
	 * 
	 * @return SCABaseAction the action to be registered
	 *            
	 */
	public SCABaseAction getBindingAction(final IWorkbenchPart part,
			final EObject context) {
		// A new action is built on every call, bound to the given part and context.
		return new JMSAddBindingAction(part, context);
	}
}
