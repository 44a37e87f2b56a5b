// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// a definition: its DOM and its imports, by namespace; its target namespace, name, port types,
// bindings and services.
package org.eclipse.wst.wsdl.internal.impl;

import java.util.ArrayList;
import java.util.List;

import javax.wsdl.extensions.ExtensionRegistry;
import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.wst.wsdl.Binding;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.Service;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Import;
import org.eclipse.wst.wsdl.WSDLFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DefinitionImpl extends EObjectImpl implements Definition {

	private Document document;
	private boolean documentMade;
	private Element element;
	private final EList<Import> imports = new DeclaredList<Import>();
	private String targetNamespace;
	private QName qName;
	private final EList<PortType> portTypes = new DeclaredList<PortType>();
	private final EList<Binding> bindings = new DeclaredList<Binding>();
	private final EList<Service> services = new DeclaredList<Service>();
	private final EList messages = new BasicEList();
	private javax.wsdl.Types types;
	private ExtensionRegistry extensionRegistry;
	private Element documentationElement;

	/** A list of the elements the definition declares that records the definition as their enclosing one. */
	private class DeclaredList<E> extends BasicEList<E> {
		private static final long serialVersionUID = 1L;

		@Override
		protected void didAdd(int index, E child) {
			if (child instanceof NamedElementImpl)
				((NamedElementImpl) child).setEnclosingDefinition(DefinitionImpl.this);
			else if (child instanceof ImportImpl)
				((ImportImpl) child).setEnclosingDefinition(DefinitionImpl.this);
		}
	}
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
		this.documentMade = false;
	}

	/**
	 * Whether the definition's document is the empty one updateElement made (the stand-in does not
	 * keep the model's elements in it, so util.WSDLResourceImpl writes the model instead).
	 */
	public boolean isDocumentMade() {
		return documentMade;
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

	/** Declares the namespace under the prefix (a null prefix is the default namespace, "" as javax.wsdl has it); a null namespace removes the declaration. */
	public void addNamespace(String prefix, String namespaceURI) {
		if (prefix == null)
			prefix = ""; //$NON-NLS-1$
		if (namespaceURI != null)
			namespaces.put(prefix, namespaceURI);
		else
			namespaces.remove(prefix);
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
	public EList<Import> getEImports() {
		return imports;
	}

	/** The definition itself. */
	public Definition getEnclosingDefinition() {
		return this;
	}

	public void setDocumentBaseURI(String documentBaseURI) {
		this.location = documentBaseURI;
	}

	public String getNamespace(String prefix) {
		return namespaces.get(prefix);
	}

	public String removeNamespace(String prefix) {
		return namespaces.remove(prefix);
	}

	public void setTypes(javax.wsdl.Types types) {
		this.types = types;
	}

	public javax.wsdl.Types getTypes() {
		return types;
	}

	public void addImport(javax.wsdl.Import importElement) {
		addImport((Import) importElement);
	}

	public javax.wsdl.Import removeImport(javax.wsdl.Import importElement) {
		return imports.remove(importElement) ? importElement : null;
	}

	/** The messages the definition declares. */
	public EList getEMessages() {
		return messages;
	}

	public void addMessage(javax.wsdl.Message message) {
		messages.add(message);
	}

	public javax.wsdl.Message getMessage(QName name) {
		return (javax.wsdl.Message) byName(messages, name, false);
	}

	public javax.wsdl.Message removeMessage(QName name) {
		return (javax.wsdl.Message) byName(messages, name, true);
	}

	public java.util.Map getMessages() {
		return byName(messages);
	}

	public void addBinding(javax.wsdl.Binding binding) {
		addBinding((Binding) binding);
	}

	public javax.wsdl.Binding getBinding(QName name) {
		return (javax.wsdl.Binding) byName(bindings, name, false);
	}

	public javax.wsdl.Binding removeBinding(QName name) {
		return (javax.wsdl.Binding) byName(bindings, name, true);
	}

	public java.util.Map getBindings() {
		return byName(bindings);
	}

	/** The bindings of the definition and of the definitions it imports (each definition once). */
	public java.util.Map getAllBindings() {
		java.util.Map result = new java.util.LinkedHashMap();
		for (DefinitionImpl definition : withImported())
			result.putAll(definition.getBindings());
		return result;
	}

	public void addPortType(javax.wsdl.PortType portType) {
		portTypes.add((PortType) portType);
	}

	public javax.wsdl.PortType getPortType(QName name) {
		return (javax.wsdl.PortType) byName(portTypes, name, false);
	}

	public javax.wsdl.PortType removePortType(QName name) {
		return (javax.wsdl.PortType) byName(portTypes, name, true);
	}

	public java.util.Map getPortTypes() {
		return byName(portTypes);
	}

	/** The port types of the definition and of the definitions it imports (each definition once). */
	public java.util.Map getAllPortTypes() {
		java.util.Map result = new java.util.LinkedHashMap();
		for (DefinitionImpl definition : withImported())
			result.putAll(definition.getPortTypes());
		return result;
	}

	public void addService(javax.wsdl.Service service) {
		addService((Service) service);
	}

	public javax.wsdl.Service getService(QName name) {
		return (javax.wsdl.Service) byName(services, name, false);
	}

	public javax.wsdl.Service removeService(QName name) {
		return (javax.wsdl.Service) byName(services, name, true);
	}

	public java.util.Map getServices() {
		return byName(services);
	}

	/** The services of the definition and of the definitions it imports (each definition once). */
	public java.util.Map getAllServices() {
		java.util.Map result = new java.util.LinkedHashMap();
		for (DefinitionImpl definition : withImported())
			result.putAll(definition.getServices());
		return result;
	}

	/** The element of the list with that qualified name (taken out of the list when remove is set); null when there is none. */
	private static Object byName(List list, QName name, boolean remove) {
		for (Object next : list) {
			QName qName = next instanceof javax.wsdl.Message ? ((javax.wsdl.Message) next).getQName()
					: next instanceof javax.wsdl.Binding ? ((javax.wsdl.Binding) next).getQName()
					: next instanceof javax.wsdl.PortType ? ((javax.wsdl.PortType) next).getQName()
					: ((javax.wsdl.Service) next).getQName();
			if (name == null ? qName == null : name.equals(qName)) {
				if (remove)
					list.remove(next);
				return next;
			}
		}
		return null;
	}

	/** The list's elements by qualified name, in order. */
	private static java.util.Map byName(List list) {
		java.util.Map result = new java.util.LinkedHashMap();
		for (Object next : list) {
			QName qName = next instanceof javax.wsdl.Message ? ((javax.wsdl.Message) next).getQName()
					: next instanceof javax.wsdl.Binding ? ((javax.wsdl.Binding) next).getQName()
					: next instanceof javax.wsdl.PortType ? ((javax.wsdl.PortType) next).getQName()
					: ((javax.wsdl.Service) next).getQName();
			result.put(qName, next);
		}
		return result;
	}

	/** This definition and, depth first, every definition its imports bring in (each once). */
	private List<DefinitionImpl> withImported() {
		List<DefinitionImpl> result = new ArrayList<DefinitionImpl>();
		collect(this, result);
		return result;
	}

	private static void collect(DefinitionImpl definition, List<DefinitionImpl> result) {
		if (result.contains(definition))
			return;
		result.add(definition);
		for (Import i : definition.imports) {
			Definition imported = i.getEDefinition();
			if (imported instanceof DefinitionImpl)
				collect((DefinitionImpl) imported, result);
		}
	}

	public javax.wsdl.Binding createBinding() {
		return WSDLFactory.eINSTANCE.createBinding();
	}

	public javax.wsdl.BindingInput createBindingInput() {
		return WSDLFactory.eINSTANCE.createBindingInput();
	}

	public javax.wsdl.BindingOperation createBindingOperation() {
		return WSDLFactory.eINSTANCE.createBindingOperation();
	}

	public javax.wsdl.BindingOutput createBindingOutput() {
		return WSDLFactory.eINSTANCE.createBindingOutput();
	}

	public javax.wsdl.Import createImport() {
		return WSDLFactory.eINSTANCE.createImport();
	}

	public javax.wsdl.Port createPort() {
		return WSDLFactory.eINSTANCE.createPort();
	}

	public javax.wsdl.Service createService() {
		return WSDLFactory.eINSTANCE.createService();
	}

	public javax.wsdl.PortType createPortType() {
		return new NamedElementImpl();
	}

	public javax.wsdl.Operation createOperation() {
		return new NamedElementImpl();
	}

	public javax.wsdl.BindingFault createBindingFault() {
		return WSDLFactory.eINSTANCE.createBindingFault();
	}

	public javax.wsdl.Fault createFault() {
		return WSDLFactory.eINSTANCE.createFault();
	}

	public javax.wsdl.Input createInput() {
		return WSDLFactory.eINSTANCE.createInput();
	}

	public javax.wsdl.Output createOutput() {
		return WSDLFactory.eINSTANCE.createOutput();
	}

	public javax.wsdl.Message createMessage() {
		return WSDLFactory.eINSTANCE.createMessage();
	}

	public javax.wsdl.Part createPart() {
		return WSDLFactory.eINSTANCE.createPart();
	}

	public javax.wsdl.Types createTypes() {
		return WSDLFactory.eINSTANCE.createTypes();
	}

	public ExtensionRegistry getExtensionRegistry() {
		return extensionRegistry;
	}

	public void setExtensionRegistry(ExtensionRegistry extensionRegistry) {
		this.extensionRegistry = extensionRegistry;
	}

	/** The wsdl:documentation element last set (also placed first under the definition's DOM element). */
	public Element getDocumentationElement() {
		return documentationElement != null ? documentationElement : Definition.super.getDocumentationElement();
	}

	public void addBinding(Binding binding) {
		bindings.add(binding);
	}

	public void addService(Service service) {
		services.add(service);
	}

	/** wsdl:documentation: the first child of the definition's element (replacing an earlier one). */
	public void setDocumentationElement(Element documentationElement) {
		this.documentationElement = documentationElement;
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
	 * root when the definition has no element yet, in a new empty document when it has none.
	 */
	public void updateElement() {
		if (element != null)
			return;
		if (document == null) {
			try {
				javax.xml.parsers.DocumentBuilderFactory factory = javax.xml.parsers.DocumentBuilderFactory.newInstance();
				factory.setNamespaceAware(true);
				document = factory.newDocumentBuilder().newDocument();
				documentMade = true;
			} catch (javax.xml.parsers.ParserConfigurationException e) {
				return;
			}
		}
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

	private final java.util.List extensibilityElements = new java.util.ArrayList();

	/** The definition's own extension elements (the live list). */
	public java.util.List getExtensibilityElements() {
		return extensibilityElements;
	}

	public void addExtensibilityElement(javax.wsdl.extensions.ExtensibilityElement extensibilityElement) {
		extensibilityElements.add(extensibilityElement);
	}

	public javax.wsdl.extensions.ExtensibilityElement removeExtensibilityElement(javax.wsdl.extensions.ExtensibilityElement extensibilityElement) {
		return extensibilityElements.remove(extensibilityElement) ? extensibilityElement : null;
	}
}
