package com.ibm.etools.wsdl.impl;

import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.xsd.XSDElementDeclaration;

/** A part of a WSDL message: the schema element declaration that types it (null for a type-based part). */
public class PartImpl extends EObjectImpl {
	private XSDElementDeclaration elementDeclaration;

	public XSDElementDeclaration getElementDeclaration() {
		return elementDeclaration;
	}

	public void setElementDeclaration(XSDElementDeclaration elementDeclaration) {
		this.elementDeclaration = elementDeclaration;
	}
}
