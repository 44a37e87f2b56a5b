// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// a part of a message (a javax.wsdl part too), with the DOM element it is read from or written to.
package org.eclipse.wst.wsdl;

import org.eclipse.emf.ecore.EObject;
import org.w3c.dom.Element;

public interface Part extends WSDLElement, javax.wsdl.Part {

	Element getElement();

	/** The part's name. */
	String getName();

	/** The XML schema type the part is declared with (type="..."), or null for an element part. */
	javax.xml.namespace.QName getTypeName();

	/** The XML schema element the part is declared with (element="..."), or null for a type part. */
	javax.xml.namespace.QName getElementName();

	/** The resolved schema type of getTypeName. */
	org.eclipse.xsd.XSDTypeDefinition getTypeDefinition();

	/** Sets the resolved schema type of the part (MSDFromWSDLSchemaCreator retypes a part with a type of another project). */
	void setTypeDefinition(org.eclipse.xsd.XSDTypeDefinition typeDefinition);

	/** The resolved schema element of getElementName. */
	org.eclipse.xsd.XSDElementDeclaration getElementDeclaration();

	/** Sets the resolved schema element of the part (the unit test WSDLUtils points a part at its wrapper element). */
	void setElementDeclaration(org.eclipse.xsd.XSDElementDeclaration elementDeclaration);
}
