package com.ibm.etools.emf.workbench.ui.listeners;

import org.eclipse.emf.ecore.EObject;

/** Shows a value's string form; nothing for null. */
public class DisplayConverterImpl implements DisplayConverter {
	public String convertObjectToString(Object o, EObject feature) {
		return o == null ? "" : o.toString(); //$NON-NLS-1$
	}
}
