/*
 * EMF model object holding one output string; Markup references it through getConfigure.
 */
package com.ibm.etools.portal.model.wps;

import org.eclipse.emf.ecore.EObject;

public interface Configure extends EObject {
    String getOutput();
    void setOutput(String outputVal);

} // Configure
