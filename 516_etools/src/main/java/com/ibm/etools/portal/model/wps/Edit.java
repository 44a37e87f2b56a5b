/*
 * EMF model object holding one output string; Markup references it through getEdit.
 */
package com.ibm.etools.portal.model.wps;

import org.eclipse.emf.ecore.EObject;

public interface Edit extends EObject {
    String getOutput();
    void setOutput(String value);

} // Edit
