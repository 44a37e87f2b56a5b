/*
 * Declares an EMF model object for USS deployment settings: a target system plus wsbind and WSDL
 * locations, each a string.
 */
package com.ibm.etools.wdz.uml.transform.zapgdata.model;

import org.eclipse.emf.ecore.EObject;

public interface UssDeploymentOptions extends EObject {
	String getTargetSystem();
	void setTargetSystem(String value);

	String getWsbindLocation();
	void setWsbindLocation(String value);

	String getWsdlLocation();
	void setWsdlLocation(String value);
}
