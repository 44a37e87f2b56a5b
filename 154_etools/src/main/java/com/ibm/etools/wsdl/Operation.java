package com.ibm.etools.wsdl;

import org.eclipse.emf.ecore.EObject;

/** A WSDL operation of the WSDL model (package {@link com.ibm.etools.wsdl.impl.WSDLPackageImpl}); model references point at it. */
public interface Operation extends EObject {
	/** The URI of this operation (its resource and fragment, or the proxy URI while unresolved). */
	String getResourceURI();
}
