package com.ibm.etools.wsdl;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * A part of a WSDL message: a named piece of the message, typed by a schema element declaration.
 */
public interface Part extends EObject {
	String getName();

	XSDElementDeclaration getElementDeclaration();
}
