package com.ibm.etools.wsdl.impl;

import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.xsd.XSDElementDeclaration;

import com.ibm.etools.wsdl.Part;

/** A part of a WSDL message: the schema element declaration that types it (null for a type-based part). */
public class PartImpl extends EObjectImpl implements Part {
	private String name;
	private XSDElementDeclaration elementDeclaration;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public XSDElementDeclaration getElementDeclaration() {
		return elementDeclaration;
	}

	public void setElementDeclaration(XSDElementDeclaration elementDeclaration) {
		this.elementDeclaration = elementDeclaration;
	}
}
