// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// a message part typed either by an element declaration or by a type definition.
package org.eclipse.wst.wsdl.internal.impl;

import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

public abstract class PartImpl extends EObjectImpl implements javax.wsdl.Part {

	protected XSDElementDeclaration elementDeclaration;
	protected XSDTypeDefinition typeDefinition;

	public XSDElementDeclaration getElementDeclaration() {
		return elementDeclaration;
	}

	public XSDTypeDefinition getTypeDefinition() {
		return typeDefinition;
	}
}
