package com.ibm.etools.wsdl.impl;

import java.util.List;
import java.util.Map;

import javax.wsdl.extensions.ExtensibilityElement;
import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;
import org.w3c.dom.Element;

import com.ibm.etools.wsdl.Part;

/**
 * A part of a WSDL message: the schema element declaration that types it (null for a type-based part), or the schema
 * type definition. The wsdl4j members (element and type names, documentation, extensions) are kept by a wsdl4j part;
 * setting a declaration or type definition also sets the element or type name wsdl4j writes.
 */
public class PartImpl extends EObjectImpl implements Part {
	private static final long serialVersionUID = 1L;
	private final javax.wsdl.Part part = new com.ibm.wsdl.PartImpl();
	private String name;
	private XSDElementDeclaration elementDeclaration;
	private XSDTypeDefinition typeDefinition;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
		part.setName(name);
	}

	public XSDElementDeclaration getElementDeclaration() {
		return elementDeclaration;
	}

	public void setElementDeclaration(XSDElementDeclaration elementDeclaration) {
		this.elementDeclaration = elementDeclaration;
		if (elementDeclaration != null)
			part.setElementName(new QName(elementDeclaration.getTargetNamespace(), elementDeclaration.getName()));
	}

	public XSDTypeDefinition getTypeDefinition() {
		return typeDefinition;
	}

	public void setTypeDefinition(XSDTypeDefinition typeDefinition) {
		this.typeDefinition = typeDefinition;
		if (typeDefinition != null)
			part.setTypeName(new QName(typeDefinition.getTargetNamespace(), typeDefinition.getName()));
	}

	public void setElementName(QName elementName) { part.setElementName(elementName); }
	public QName getElementName() { return part.getElementName(); }
	public void setTypeName(QName typeName) { part.setTypeName(typeName); }
	public QName getTypeName() { return part.getTypeName(); }
	public void setDocumentationElement(Element element) { part.setDocumentationElement(element); }
	public Element getDocumentationElement() { return part.getDocumentationElement(); }
	public void setExtensionAttribute(QName attrName, Object value) { part.setExtensionAttribute(attrName, value); }
	public Object getExtensionAttribute(QName attrName) { return part.getExtensionAttribute(attrName); }
	public Map getExtensionAttributes() { return part.getExtensionAttributes(); }
	public List getNativeAttributeNames() { return part.getNativeAttributeNames(); }
	public void addExtensibilityElement(ExtensibilityElement element) { part.addExtensibilityElement(element); }
	public ExtensibilityElement removeExtensibilityElement(ExtensibilityElement element) { return part.removeExtensibilityElement(element); }
	public List getExtensibilityElements() { return part.getExtensibilityElements(); }
}
