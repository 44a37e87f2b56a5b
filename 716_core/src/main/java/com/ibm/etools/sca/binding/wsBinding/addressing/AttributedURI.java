package com.ibm.etools.sca.binding.wsBinding.addressing;

import org.eclipse.emf.ecore.EObject;

/** A WS-Addressing URI value (wsa:AttributedURIType), e.g. an endpoint reference's address. */
public interface AttributedURI extends EObject {

	String getValue();

	void setValue(String value);
}
