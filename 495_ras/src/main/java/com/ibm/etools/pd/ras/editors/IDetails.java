package com.ibm.etools.pd.ras.editors;

import org.eclipse.emf.ecore.EObject;

/**
 * Interface for the widgets that edit the details of a model object
 */


public interface IDetails {
	public void display(EObject obj);
	public boolean updateCurrentSelection(EObject obj);
}
