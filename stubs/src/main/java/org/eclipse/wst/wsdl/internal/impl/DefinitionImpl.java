// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// a definition: its DOM and its imports, by namespace; its target namespace, name, port types,
// bindings and services.
package org.eclipse.wst.wsdl.internal.impl;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.wst.wsdl.Binding;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.Service;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Import;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DefinitionImpl extends EObjectImpl implements Definition {

	private Document document;
	private Element element;
	private final List<Import> imports = new ArrayList<Import>();
	private String targetNamespace;
	private QName qName;
	private final EList<PortType> portTypes = new BasicEList<PortType>();
	private final EList<Binding> bindings = new BasicEList<Binding>();
	private final EList<Service> services = new BasicEList<Service>();
	private final java.util.Map<String, String> namespaces = new java.util.LinkedHashMap<String, String>();
	private String location;

	public List getImports(String namespaceURI) {
		List<Import> result = new ArrayList<Import>();
		for (Import i : imports)
			if (namespaceURI == null ? i.getNamespaceURI() == null : namespaceURI.equals(i.getNamespaceURI()))
				result.add(i);
		return result.isEmpty() ? null : result;
	}

	public Document getDocument() {
		return document;
	}

	public void setDocument(Document document) {
		this.document = document;
	}

	public Element getElement() {
		return element;
	}

	public void setElement(Element element) {
		this.element = element;
	}

	public String getTargetNamespace() {
		return targetNamespace;
	}

	public void setTargetNamespace(String targetNamespace) {
		this.targetNamespace = targetNamespace;
	}

	public QName getQName() {
		return qName;
	}

	public void setQName(QName qName) {
		this.qName = qName;
	}

	public EList<PortType> getEPortTypes() {
		return portTypes;
	}

	public EList<Binding> getEBindings() {
		return bindings;
	}

	public EList<Service> getEServices() {
		return services;
	}

	public java.util.Map getNamespaces() {
		return namespaces;
	}

	public void addNamespace(String prefix, String namespaceURI) {
		namespaces.put(prefix, namespaceURI);
	}

	public String getPrefix(String namespaceURI) {
		for (java.util.Map.Entry<String, String> entry : namespaces.entrySet())
			if (entry.getValue().equals(namespaceURI))
				return entry.getKey();
		return null;
	}

	/** The location the definition was read from; else its resource's URI. */
	public String getLocation() {
		if (location == null && eResource() != null)
			return eResource().getURI().toString();
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void addImport(Import importElement) {
		imports.add(importElement);
	}

	/** All the definition's imports, in order. */
	public List<Import> getEImports() {
		return imports;
	}

	public void addBinding(Binding binding) {
		bindings.add(binding);
	}

	public void addService(Service service) {
		services.add(service);
	}

	/** wsdl:documentation: the first child of the definition's element (replacing an earlier one). */
	public void setDocumentationElement(Element documentationElement) {
		if (element == null)
			updateElement();
		if (element == null)
			return;
		for (org.w3c.dom.Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			String name = child.getLocalName() != null ? child.getLocalName() : child.getNodeName();
			if (child instanceof Element && (name.equals("documentation") || name.endsWith(":documentation"))) { //$NON-NLS-1$ //$NON-NLS-2$
				if (child == documentationElement)
					return;
				element.removeChild(child);
				break;
			}
		}
		if (documentationElement != null)
			element.insertBefore(documentationElement, element.getFirstChild());
	}

	/**
	 * Makes the wsdl:definitions element (with the target namespace and name) as the document's
	 * root when the definition has a document but no element yet.
	 */
	public void updateElement() {
		if (element != null || document == null)
			return;
		if (document.getDocumentElement() != null) {
			element = document.getDocumentElement();
			return;
		}
		String prefix = getPrefix("http://schemas.xmlsoap.org/wsdl/"); //$NON-NLS-1$
		element = document.createElementNS("http://schemas.xmlsoap.org/wsdl/", //$NON-NLS-1$
				prefix == null || prefix.length() == 0 ? "definitions" : prefix + ":definitions"); //$NON-NLS-1$ //$NON-NLS-2$
		for (java.util.Map.Entry<String, String> entry : namespaces.entrySet())
			element.setAttributeNS("http://www.w3.org/2000/xmlns/", //$NON-NLS-1$
					entry.getKey() == null || entry.getKey().length() == 0 ? "xmlns" : "xmlns:" + entry.getKey(), entry.getValue()); //$NON-NLS-1$ //$NON-NLS-2$
		if (targetNamespace != null)
			element.setAttribute("targetNamespace", targetNamespace); //$NON-NLS-1$
		if (qName != null)
			element.setAttribute("name", qName.getLocalPart()); //$NON-NLS-1$
		document.appendChild(element);
	}
}
