package com.ibm.etools.emf.workbench.ui.listeners;

import org.eclipse.emf.ecore.EObject;

/** Turns a model value into the text a field shows. */
public interface DisplayConverter {
	String convertObjectToString(Object o, EObject feature);
}
