/*
 * Sets IIOP security for a bean: transport requirements as a child object, plus client
 * authentication and identity assertion as strings with getters and setters.
 */
package com.ibm.etools.weblogic.ejb.weblogic700EjbJar;

import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;iiop-security-descriptor&gt;</code> element of the descriptor.
 */
public interface IiopSecurityDescriptorType extends EObject {
	TransportRequirementsType getTransportRequirements();

	void setTransportRequirements(TransportRequirementsType value);

	String getClientAuthentication();

	void setClientAuthentication(String value);

	String getIdentityAssertion();

	void setIdentityAssertion(String value);
}
