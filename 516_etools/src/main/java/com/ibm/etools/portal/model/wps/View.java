/*
 * EMF model object holding one output string; Markup references it through getView.
 */
package com.ibm.etools.portal.model.wps;

import org.eclipse.emf.ecore.EObject;

public interface View extends EObject {
	public String getOutput();
	public void setOutput(String value);
} // View
