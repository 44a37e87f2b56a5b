/*
 * Wraps an optional validate-edit listener and reports whether editing may proceed; a missing
 * listener counts as permission.
 */
package com.ibm.etools.portlet.portletappedit;

import com.ibm.etools.emf.workbench.ui.listeners.AnnotationsValidateEditListener;
import com.ibm.etools.emf.workbench.ui.listeners.IValidateEditListener;

import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Validate edit utility class that handles the newer API in addition to the older one;  
 */
public class ValidateEditUtil {
	IValidateEditListener listener;
	public ValidateEditUtil(IValidateEditListener listener) {
		super();
		this.listener = listener;
	}
	public boolean validateState() {
		return validateState(null);
	}
	/**
	 * A non-null selection is used only with an AnnotationsValidateEditListener; otherwise,
	 * including the null passed by validateState(), the plain check runs. Only an OK status yields
	 * true.
	 */
	public boolean validateState(IStructuredSelection selection) {
		if(listener == null)
			return true;
		if (listener instanceof AnnotationsValidateEditListener && selection != null) {
			return ((AnnotationsValidateEditListener) listener).validateState(selection).isOK();
		}
		return listener.validateState().isOK();
	}


}
