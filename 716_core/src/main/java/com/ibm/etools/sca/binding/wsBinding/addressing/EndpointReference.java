package com.ibm.etools.sca.binding.wsBinding.addressing;

import org.eclipse.emf.ecore.EObject;

/** A WS-Addressing endpoint reference (wsa:EndpointReferenceType): its address. */
public interface EndpointReference extends EObject {

	AttributedURI getAddress();

	void setAddress(AttributedURI value);
}
