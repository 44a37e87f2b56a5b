// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// a message part typed either by an element declaration or by a type definition: its name, the
// qualified names it is declared with and the message holding it.
package org.eclipse.wst.wsdl.internal.impl;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.WSDLElement;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;
import org.w3c.dom.Element;

public class PartImpl extends EObjectImpl implements org.eclipse.wst.wsdl.Part {

	protected XSDElementDeclaration elementDeclaration;
	protected XSDTypeDefinition typeDefinition;
	private String name;
	private QName typeName;
	private QName elementName;
	private Message message;
	private Definition enclosingDefinition;
	private Element documentationElement;
	private final java.util.List extensibilityElements = new java.util.ArrayList();

	/** The element declaration set; else the one getElementName names in the enclosing definition's inline schemas. */
	public XSDElementDeclaration getElementDeclaration() {
		if (elementDeclaration == null && elementName != null) {
			for (Object schema : schemas()) {
				XSDElementDeclaration declaration = ((org.eclipse.xsd.XSDSchema) schema).resolveElementDeclaration(elementName.getNamespaceURI(),
						elementName.getLocalPart());
				if (declaration.getContainer() != null)
					return declaration;
			}
		}
		return elementDeclaration;
	}

	/** The type definition set; else the one getTypeName names in the enclosing definition's inline schemas. */
	public XSDTypeDefinition getTypeDefinition() {
		if (typeDefinition == null && typeName != null) {
			for (Object schema : schemas()) {
				XSDTypeDefinition definition = ((org.eclipse.xsd.XSDSchema) schema).resolveTypeDefinition(typeName.getNamespaceURI(),
						typeName.getLocalPart());
				if (definition.getContainer() != null)
					return definition;
			}
		}
		return typeDefinition;
	}

	public void setElementDeclaration(XSDElementDeclaration elementDeclaration) {
		this.elementDeclaration = elementDeclaration;
	}

	public void setTypeDefinition(XSDTypeDefinition typeDefinition) {
		this.typeDefinition = typeDefinition;
	}

	/** The inline schemas of the enclosing definition's wsdl:types. */
	private java.util.List schemas() {
		Definition definition = getEnclosingDefinition();
		if (definition == null || !(definition.getTypes() instanceof org.eclipse.wst.wsdl.Types))
			return java.util.Collections.EMPTY_LIST;
		return ((org.eclipse.wst.wsdl.Types) definition.getTypes()).getSchemas();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public QName getTypeName() {
		return typeName;
	}

	public void setTypeName(QName typeName) {
		this.typeName = typeName;
	}

	public QName getElementName() {
		return elementName;
	}

	public void setElementName(QName elementName) {
		this.elementName = elementName;
	}

	/** Records the message holding the part (MessageImpl does this when the part is added). */
	void setMessage(Message message) {
		this.message = message;
	}

	/** The message holding the part; else its EMF container. */
	public WSDLElement getContainer() {
		return message != null ? message : org.eclipse.wst.wsdl.Part.super.getContainer();
	}

	/** The message holding the part (the stand-in's lists do not contain); else the EMF container. */
	@Override
	public EObject eContainer() {
		return message != null ? message : super.eContainer();
	}

	public void setEnclosingDefinition(Definition definition) {
		this.enclosingDefinition = definition;
	}

	/** The definition set; else the one enclosing the message holding the part, or an EMF container. */
	public Definition getEnclosingDefinition() {
		if (enclosingDefinition != null)
			return enclosingDefinition;
		if (message != null)
			return message.getEnclosingDefinition();
		for (EObject o = eContainer(); o != null; o = o.eContainer())
			if (o instanceof Definition)
				return (Definition) o;
		return null;
	}

	/** The stand-in keeps the model only: a part is not backed by a DOM element. */
	public Element getElement() {
		return null;
	}

	public void setDocumentationElement(Element documentationElement) {
		this.documentationElement = documentationElement;
	}

	public Element getDocumentationElement() {
		return documentationElement;
	}

	/** The part's extension elements (the live list). */
	public java.util.List getExtensibilityElements() {
		return extensibilityElements;
	}

	public void addExtensibilityElement(javax.wsdl.extensions.ExtensibilityElement element) {
		extensibilityElements.add(element);
	}

	public javax.wsdl.extensions.ExtensibilityElement removeExtensibilityElement(javax.wsdl.extensions.ExtensibilityElement element) {
		return extensibilityElements.remove(element) ? element : null;
	}

	@Override
	public String toString() {
		return name;
	}
}
