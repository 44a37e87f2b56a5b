/*
 * EMF model object holding one output string; Markup references it through getHelp.
 */
package com.ibm.etools.portal.model.wps;

import org.eclipse.emf.ecore.EObject;

public interface Help extends EObject {
    public void setOutput(String value);
    public String getOutput();
} // Help
