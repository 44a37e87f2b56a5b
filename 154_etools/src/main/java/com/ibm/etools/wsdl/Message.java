package com.ibm.etools.wsdl;

import org.eclipse.emf.ecore.EObject;

/** A WSDL message of the WSDL model (package {@link com.ibm.etools.wsdl.impl.WSDLPackageImpl}); model references point at it. */
public interface Message extends EObject {
	/** The URI of this message (its resource and fragment, or the proxy URI while unresolved). */
	String getResourceURI();
}
