/*
 * Groups IIOP security settings: a nested transport requirements object plus client authentication
 * and identity assertion strings. The transport child is replaced as a whole through its setter.
 */
package com.ibm.etools.weblogic.ejb.weblogic810EjbJar;

import org.eclipse.emf.ecore.EObject;

public interface IiopSecurityDescriptorType extends EObject {
	com.ibm.etools.weblogic.ejb.weblogic810EjbJar.TransportRequirementsType getTransportRequirements();

	void setTransportRequirements(com.ibm.etools.weblogic.ejb.weblogic810EjbJar.TransportRequirementsType value);

	java.lang.String getClientAuthentication();

	void setClientAuthentication(java.lang.String value);

	java.lang.String getIdentityAssertion();

	void setIdentityAssertion(java.lang.String value);

}
