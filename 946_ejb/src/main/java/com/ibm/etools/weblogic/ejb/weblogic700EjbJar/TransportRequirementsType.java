/*
 * Declares the model interface for transport requirements: string get/set pairs for integrity,
 * confidentiality and client certificate authentication.
 */
package com.ibm.etools.weblogic.ejb.weblogic700EjbJar;

import org.eclipse.emf.ecore.EObject;

public interface TransportRequirementsType extends EObject {

	String getIntegrity();

	void setIntegrity(String value);

	String getConfidentiality();

	void setConfidentiality(String value);

	String getClientCertAuthentication();

	void setClientCertAuthentication(String value);

}
