package com.ibm.etools.wsdl;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * A part of a WSDL message: a named piece of the message, typed by a schema element declaration
 * or by a schema type definition. It is also a wsdl4j part, so wsdl4j reads and writes it.
 */
public interface Part extends EObject, javax.wsdl.Part {
	String getName();

	XSDElementDeclaration getElementDeclaration();

	void setElementDeclaration(XSDElementDeclaration elementDeclaration);

	XSDTypeDefinition getTypeDefinition();

	void setTypeDefinition(XSDTypeDefinition typeDefinition);
}
