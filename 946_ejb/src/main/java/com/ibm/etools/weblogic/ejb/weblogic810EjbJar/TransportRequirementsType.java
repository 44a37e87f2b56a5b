package com.ibm.etools.weblogic.ejb.weblogic810EjbJar;

import org.eclipse.emf.ecore.EObject;

/**
 * Sets the IIOP transport requirements. Use this element to configure whether the protected EJB requires SSL integrity, confidentiality, or client CertAuthentication.
 */
public interface TransportRequirementsType extends EObject {
	/**
	 * All three requirements are plain strings; this interface enforces no fixed set of values.
	 */
	String getIntegrity();

	void setIntegrity(String value);

	String getConfidentiality();

	void setConfidentiality(String value);

	String getClientCertAuthentication();

	void setClientCertAuthentication(String value);
}
