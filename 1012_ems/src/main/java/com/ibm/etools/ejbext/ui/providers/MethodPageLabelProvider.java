/*
 * Text for the bean-and-method tree: beans and method elements get labels built here, and anything
 * else falls back to the EMF adapter-factory label.
 */
package com.ibm.etools.ejbext.ui.providers;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.MethodElement;

/**
 * Labels of beans (their names) and method elements (interface kind and signature).
 */
public class MethodPageLabelProvider extends AdapterFactoryLabelProvider {

	public MethodPageLabelProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	public String getText(Object element) {
		if (element instanceof EnterpriseBean)
			return ((EnterpriseBean) element).getName();
		if (element instanceof MethodElement) {
			MethodElement m = (MethodElement) element;
			// With a type T, the label is the signature, a space and T in parentheses; with no
			// type, it is the bare signature.
			return m.getType() == null ? m.getSignature() : m.getSignature() + " (" + m.getType() + ")"; //$NON-NLS-1$ //$NON-NLS-2$
		}
		// Other elements, such as the jar itself, get their label from the adapter factory's item
		// providers.
		return super.getText(element);
	}
}
