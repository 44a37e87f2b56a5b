// Stand-in for org.eclipse.wst.wsdl.util.WSDLResourceImpl of the Web Tools WSDL model
// (org.eclipse.wst.wsdl, which no registry serves): the resource of a WSDL file. Loading reads the
// file's DOM and the definition's target namespace, name, namespace declarations, wsdl:types (inline
// schemas as schema models), messages with their parts, port types with their operations' inputs
// and outputs, bindings with their port type, operations, inputs and outputs (extension elements
// hold the DOM elements read) and services with their ports. Saving writes the definition read as it was read,
// or a definition built in the model (its documentation, imports, inline schemas, messages, port types,
// bindings with their operations, services with their ports, and their SOAP extension elements) as a WSDL document.
package org.eclipse.wst.wsdl.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.internal.impl.DefinitionImpl;
import org.eclipse.wst.wsdl.internal.impl.InputImpl;
import org.eclipse.wst.wsdl.internal.impl.MessageImpl;
import org.eclipse.wst.wsdl.internal.impl.MessageReferenceImpl;
import org.eclipse.wst.wsdl.internal.impl.NamedElementImpl;
import org.eclipse.wst.wsdl.internal.impl.OutputImpl;
import org.eclipse.wst.wsdl.internal.impl.PartImpl;
import org.eclipse.wst.wsdl.internal.impl.TypesImpl;
import org.eclipse.wst.wsdl.internal.impl.UnknownExtensibilityElementImpl;
import org.eclipse.wst.wsdl.internal.impl.XSDSchemaExtensibilityElementImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class WSDLResourceImpl extends ResourceImpl {

	private static final String WSDL_NS = "http://schemas.xmlsoap.org/wsdl/"; //$NON-NLS-1$

	public WSDLResourceImpl(URI uri) {
		super(uri);
	}

	/** The definition read; null before loading. */
	public Definition getDefinition() {
		return getContents().isEmpty() ? null : (Definition) getContents().get(0);
	}

	@Override
	protected void doLoad(InputStream inputStream, Map<?, ?> options) throws IOException {
		Document document;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.setExpandEntityReferences(false);
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true); //$NON-NLS-1$
			DocumentBuilder builder = factory.newDocumentBuilder();
			document = builder.parse(inputStream);
		} catch (Exception e) {
			throw new IOException(e.getMessage(), e);
		}
		Element root = document.getDocumentElement();
		DefinitionImpl definition = new DefinitionImpl();
		definition.setDocument(document);
		definition.setElement(root);
		// The extension registry of the model's WSDL4J factory, which writes the extension elements read.
		definition.setExtensionRegistry(org.eclipse.wst.wsdl.WSDLPlugin.INSTANCE.createWSDL4JFactory().newPopulatedExtensionRegistry());
		String tns = root.hasAttribute("targetNamespace") ? root.getAttribute("targetNamespace") : null; //$NON-NLS-1$ //$NON-NLS-2$
		definition.setTargetNamespace(tns);
		definition.setLocation(getURI() == null ? null : getURI().toString());
		org.w3c.dom.NamedNodeMap attributes = root.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			Node a = attributes.item(i);
			if ("xmlns".equals(a.getPrefix())) //$NON-NLS-1$
				definition.addNamespace(a.getLocalName(), a.getNodeValue());
			else if ("xmlns".equals(a.getNodeName())) //$NON-NLS-1$
				definition.addNamespace("", a.getNodeValue()); //$NON-NLS-1$
		}
		if (root.hasAttribute("name")) //$NON-NLS-1$
			definition.setQName(new QName(tns == null ? "" : tns, root.getAttribute("name"))); //$NON-NLS-1$ //$NON-NLS-2$
		// wsdl:types and the messages first, then the port types, then the bindings and services
		// (which refer to them by qualified name).
		for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (!(n instanceof Element) || !WSDL_NS.equals(n.getNamespaceURI()))
				continue;
			Element e = (Element) n;
			if ("types".equals(e.getLocalName())) //$NON-NLS-1$
				readTypes(definition, e);
			else if ("message".equals(e.getLocalName())) //$NON-NLS-1$
				readMessage(definition, e, tns);
		}
		for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (!(n instanceof Element) || !WSDL_NS.equals(n.getNamespaceURI()) || !"portType".equals(n.getLocalName())) //$NON-NLS-1$
				continue;
			Element e = (Element) n;
			NamedElementImpl named = new NamedElementImpl();
			named.setQName(new QName(tns == null ? "" : tns, e.getAttribute("name"))); //$NON-NLS-1$ //$NON-NLS-2$
			for (Node o = e.getFirstChild(); o != null; o = o.getNextSibling()) {
				if (o instanceof Element && WSDL_NS.equals(o.getNamespaceURI()) && "operation".equals(o.getLocalName())) { //$NON-NLS-1$
					NamedElementImpl operation = new NamedElementImpl();
					operation.setName(((Element) o).getAttribute("name")); //$NON-NLS-1$
					named.getEOperations().add(operation);
					readOperationMessages(definition, operation, (Element) o);
				}
			}
			definition.getEPortTypes().add(named);
		}
		for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (!(n instanceof Element) || !WSDL_NS.equals(n.getNamespaceURI()))
				continue;
			Element e = (Element) n;
			NamedElementImpl named = new NamedElementImpl();
			named.setQName(new QName(tns == null ? "" : tns, e.getAttribute("name"))); //$NON-NLS-1$ //$NON-NLS-2$
			String kind = e.getLocalName();
			if ("binding".equals(kind)) { //$NON-NLS-1$
				definition.getEBindings().add(named);
				readBinding(definition, named, e);
			} else if ("service".equals(kind)) { //$NON-NLS-1$
				for (Node p = e.getFirstChild(); p != null; p = p.getNextSibling()) {
					if (p instanceof Element && WSDL_NS.equals(p.getNamespaceURI()) && "port".equals(p.getLocalName())) { //$NON-NLS-1$
						NamedElementImpl port = new NamedElementImpl();
						port.setName(((Element) p).getAttribute("name")); //$NON-NLS-1$
						named.getEPorts().add(port);
					}
				}
				definition.getEServices().add(named);
			}
		}
		getContents().add(definition);
	}

	@Override
	protected void doSave(java.io.OutputStream outputStream, Map<?, ?> options) throws IOException {
		Definition definition = getDefinition();
		if (definition == null)
			return;
		try {
			Document document = definition.getDocument();
			if (document == null || definition instanceof DefinitionImpl && ((DefinitionImpl) definition).isDocumentMade())
				document = write((DefinitionImpl) definition);
			javax.xml.transform.Transformer transformer = javax.xml.transform.TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(javax.xml.transform.OutputKeys.INDENT, "yes"); //$NON-NLS-1$
			transformer.transform(new javax.xml.transform.dom.DOMSource(document), new javax.xml.transform.stream.StreamResult(outputStream));
		} catch (Exception e) {
			throw new IOException(e.getMessage(), e);
		}
	}

	/** The WSDL document of a definition built in the model. */
	private static Document write(DefinitionImpl definition) throws Exception {
		Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element root = document.createElementNS(WSDL_NS, "wsdl:definitions"); //$NON-NLS-1$
		document.appendChild(root);
		String tns = definition.getTargetNamespace();
		if (definition.getQName() != null)
			root.setAttribute("name", definition.getQName().getLocalPart()); //$NON-NLS-1$
		if (tns != null)
			root.setAttribute("targetNamespace", tns); //$NON-NLS-1$
		for (Object o : definition.getNamespaces().entrySet()) {
			Map.Entry<?, ?> ns = (Map.Entry<?, ?>) o;
			String prefix = (String) ns.getKey();
			if (!"wsdl".equals(prefix)) //$NON-NLS-1$
				root.setAttributeNS("http://www.w3.org/2000/xmlns/", prefix == null || prefix.length() == 0 ? "xmlns" : "xmlns:" + prefix, (String) ns.getValue()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		String tnsPrefix = definition.getPrefix(tns);
		writeDocumentation(root, definition);
		for (org.eclipse.wst.wsdl.Import i : definition.getEImports()) {
			Element e = child(root, WSDL_NS, "import"); //$NON-NLS-1$
			e.setAttribute("namespace", i.getNamespaceURI()); //$NON-NLS-1$
			e.setAttribute("location", i.getLocationURI()); //$NON-NLS-1$
		}
		writeTypesMessagesAndPortTypes(root, definition);
		for (org.eclipse.wst.wsdl.Binding b : definition.getEBindings()) {
			NamedElementImpl binding = (NamedElementImpl) b;
			Element e = child(root, WSDL_NS, "binding"); //$NON-NLS-1$
			e.setAttribute("name", binding.getName()); //$NON-NLS-1$
			if (binding.getEPortType() != null)
				e.setAttribute("type", qualified(tnsPrefix, binding.getEPortType().getQName())); //$NON-NLS-1$
			extensions(e, binding.getEExtensibilityElements());
			for (org.eclipse.wst.wsdl.BindingOperation bo : binding.getEBindingOperations()) {
				NamedElementImpl operation = (NamedElementImpl) bo;
				Element oe = child(e, WSDL_NS, "operation"); //$NON-NLS-1$
				oe.setAttribute("name", operation.getName()); //$NON-NLS-1$
				extensions(oe, operation.getEExtensibilityElements());
				if (operation.getEBindingInput() != null)
					extensions(child(oe, WSDL_NS, "input"), ((NamedElementImpl) operation.getEBindingInput()).getEExtensibilityElements()); //$NON-NLS-1$
				if (operation.getEBindingOutput() != null)
					extensions(child(oe, WSDL_NS, "output"), ((NamedElementImpl) operation.getEBindingOutput()).getEExtensibilityElements()); //$NON-NLS-1$
				for (Object f : operation.getBindingFaults().values()) {
					NamedElementImpl fault = (NamedElementImpl) f;
					Element fe = child(oe, WSDL_NS, "fault"); //$NON-NLS-1$
					if (fault.getName() != null)
						fe.setAttribute("name", fault.getName()); //$NON-NLS-1$
					extensions(fe, fault.getEExtensibilityElements());
				}
			}
		}
		for (org.eclipse.wst.wsdl.Service s : definition.getEServices()) {
			Element e = child(root, WSDL_NS, "service"); //$NON-NLS-1$
			e.setAttribute("name", s.getQName().getLocalPart()); //$NON-NLS-1$
			for (Object p : s.getEPorts()) {
				NamedElementImpl port = (NamedElementImpl) p;
				Element pe = child(e, WSDL_NS, "port"); //$NON-NLS-1$
				pe.setAttribute("name", port.getName()); //$NON-NLS-1$
				if (port.getEBinding() != null)
					pe.setAttribute("binding", qualified(tnsPrefix, port.getEBinding().getQName())); //$NON-NLS-1$
				extensions(pe, port.getEExtensibilityElements());
			}
		}
		return document;
	}

	/** The qualified name a "prefix:local" attribute value names, its prefix resolved on the element; null for an empty value. */
	private static QName qualifiedName(Element element, String value) {
		if (value == null || value.length() == 0)
			return null;
		int colon = value.indexOf(':');
		String namespaceURI = element.lookupNamespaceURI(colon < 0 ? null : value.substring(0, colon));
		return new QName(namespaceURI == null ? "" : namespaceURI, value.substring(colon + 1)); //$NON-NLS-1$
	}

	/** wsdl:types: its inline schemas as schema models, other children as extension elements holding their DOM element. */
	private static void readTypes(DefinitionImpl definition, Element typesElement) {
		TypesImpl types = new TypesImpl();
		types.setEnclosingDefinition(definition);
		for (Node n = typesElement.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (!(n instanceof Element) || WSDL_NS.equals(n.getNamespaceURI()))
				continue;
			if ("schema".equals(n.getLocalName()) && org.eclipse.xsd.util.XSDConstants.isSchemaForSchemaNamespace(n.getNamespaceURI())) { //$NON-NLS-1$
				XSDSchemaExtensibilityElementImpl schema = new XSDSchemaExtensibilityElementImpl();
				schema.setSchema(org.eclipse.xsd.impl.XSDSchemaImpl.createSchema(n));
				schema.setEnclosingDefinition(definition);
				types.getEExtensibilityElements().add(schema);
			} else {
				types.getEExtensibilityElements().add(extension((Element) n));
			}
		}
		definition.setTypes(types);
	}

	/** A wsdl:message and its parts (with the type or element they are declared with). */
	private static void readMessage(DefinitionImpl definition, Element messageElement, String tns) {
		MessageImpl message = new MessageImpl();
		message.setQName(new QName(tns == null ? "" : tns, messageElement.getAttribute("name"))); //$NON-NLS-1$ //$NON-NLS-2$
		message.setEnclosingDefinition(definition);
		for (Node n = messageElement.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (!(n instanceof Element) || !WSDL_NS.equals(n.getNamespaceURI()) || !"part".equals(n.getLocalName())) //$NON-NLS-1$
				continue;
			Element partElement = (Element) n;
			PartImpl part = new PartImpl();
			part.setName(partElement.getAttribute("name")); //$NON-NLS-1$
			part.setTypeName(qualifiedName(partElement, partElement.getAttribute("type"))); //$NON-NLS-1$
			part.setElementName(qualifiedName(partElement, partElement.getAttribute("element"))); //$NON-NLS-1$
			message.addPart(part);
		}
		definition.addMessage(message);
	}

	/** A port type operation's input and output, with the messages they carry. */
	private static void readOperationMessages(DefinitionImpl definition, NamedElementImpl operation, Element operationElement) {
		for (Node n = operationElement.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (!(n instanceof Element) || !WSDL_NS.equals(n.getNamespaceURI()))
				continue;
			Element e = (Element) n;
			MessageReferenceImpl reference;
			if ("input".equals(e.getLocalName())) //$NON-NLS-1$
				reference = new InputImpl();
			else if ("output".equals(e.getLocalName())) //$NON-NLS-1$
				reference = new OutputImpl();
			else
				continue;
			if (e.hasAttribute("name")) //$NON-NLS-1$
				reference.setName(e.getAttribute("name")); //$NON-NLS-1$
			reference.setMessage(definition.getMessage(qualifiedName(e, e.getAttribute("message")))); //$NON-NLS-1$
			reference.setEnclosingDefinition(definition);
			if (reference instanceof InputImpl)
				operation.setInput((InputImpl) reference);
			else
				operation.setOutput((OutputImpl) reference);
		}
	}

	/** A binding: its port type, extension elements and operations with their inputs and outputs. */
	private static void readBinding(DefinitionImpl definition, NamedElementImpl binding, Element bindingElement) {
		QName portTypeName = qualifiedName(bindingElement, bindingElement.getAttribute("type")); //$NON-NLS-1$
		if (portTypeName != null && definition.getPortType(portTypeName) != null)
			binding.setPortType((org.eclipse.wst.wsdl.PortType) definition.getPortType(portTypeName));
		for (Node n = bindingElement.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (!(n instanceof Element))
				continue;
			Element e = (Element) n;
			if (!WSDL_NS.equals(e.getNamespaceURI())) {
				binding.getEExtensibilityElements().add(extension(e));
			} else if ("operation".equals(e.getLocalName())) { //$NON-NLS-1$
				NamedElementImpl operation = new NamedElementImpl();
				operation.setName(e.getAttribute("name")); //$NON-NLS-1$
				binding.addBindingOperation(operation);
				for (Node o = e.getFirstChild(); o != null; o = o.getNextSibling()) {
					if (!(o instanceof Element))
						continue;
					Element child = (Element) o;
					if (!WSDL_NS.equals(child.getNamespaceURI())) {
						operation.getEExtensibilityElements().add(extension(child));
					} else if ("input".equals(child.getLocalName()) || "output".equals(child.getLocalName())) { //$NON-NLS-1$ //$NON-NLS-2$
						NamedElementImpl inputOutput = new NamedElementImpl();
						if (child.hasAttribute("name")) //$NON-NLS-1$
							inputOutput.setName(child.getAttribute("name")); //$NON-NLS-1$
						for (Node x = child.getFirstChild(); x != null; x = x.getNextSibling())
							if (x instanceof Element && !WSDL_NS.equals(x.getNamespaceURI()))
								inputOutput.getEExtensibilityElements().add(extension((Element) x));
						if ("input".equals(child.getLocalName())) //$NON-NLS-1$
							operation.setBindingInput((org.eclipse.wst.wsdl.BindingInput) inputOutput);
						else
							operation.setBindingOutput((org.eclipse.wst.wsdl.BindingOutput) inputOutput);
					}
				}
			}
		}
	}

	/** An extension element holding the DOM element read. */
	/**
	 * The wsdl:documentation the definition holds (set as its documentation element, or placed under
	 * the root of its DOM document, as the deployable WSDL annotations are), copied first under the root.
	 */
	private static void writeDocumentation(Element root, DefinitionImpl definition) {
		Element documentation = definition.getDocumentationElement();
		Document held = definition.getDocument();
		if (documentation == null && held != null && held.getDocumentElement() != null) {
			for (Node n = held.getDocumentElement().getFirstChild(); n != null && documentation == null; n = n.getNextSibling()) {
				String name = n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
				if (n instanceof Element && (name.equals("documentation") || name.endsWith(":documentation"))) //$NON-NLS-1$ //$NON-NLS-2$
					documentation = (Element) n;
			}
		}
		if (documentation != null)
			root.appendChild(root.getOwnerDocument().importNode(documentation, true));
	}

	/**
	 * The definition's wsdl:types (its inline schemas, as their DOM elements), its messages with their
	 * parts and its port types with their operations' inputs, outputs and faults.
	 */
	private static void writeTypesMessagesAndPortTypes(Element root, DefinitionImpl definition) {
		if (definition.getTypes() instanceof org.eclipse.wst.wsdl.Types) {
			Element typesElement = child(root, WSDL_NS, "types"); //$NON-NLS-1$
			for (Object schema : ((org.eclipse.wst.wsdl.Types) definition.getTypes()).getSchemas()) {
				org.eclipse.xsd.XSDSchema xsdSchema = (org.eclipse.xsd.XSDSchema) schema;
				if (xsdSchema.getElement() == null)
					xsdSchema.updateElement();
				if (xsdSchema.getElement() != null)
					typesElement.appendChild(root.getOwnerDocument().importNode(xsdSchema.getElement(), true));
			}
		}
		for (Object next : definition.getEMessages()) {
			javax.wsdl.Message message = (javax.wsdl.Message) next;
			Element e = child(root, WSDL_NS, "message"); //$NON-NLS-1$
			e.setAttribute("name", message.getQName().getLocalPart()); //$NON-NLS-1$
			for (Object p : message.getParts().values()) {
				javax.wsdl.Part part = (javax.wsdl.Part) p;
				Element pe = child(e, WSDL_NS, "part"); //$NON-NLS-1$
				pe.setAttribute("name", part.getName()); //$NON-NLS-1$
				if (part.getElementName() != null)
					pe.setAttribute("element", reference(root, definition, part.getElementName())); //$NON-NLS-1$
				else if (part.getTypeName() != null)
					pe.setAttribute("type", reference(root, definition, part.getTypeName())); //$NON-NLS-1$
			}
		}
		for (org.eclipse.wst.wsdl.PortType portType : definition.getEPortTypes()) {
			Element e = child(root, WSDL_NS, "portType"); //$NON-NLS-1$
			e.setAttribute("name", portType.getQName().getLocalPart()); //$NON-NLS-1$
			for (Object o : portType.getOperations()) {
				javax.wsdl.Operation operation = (javax.wsdl.Operation) o;
				Element oe = child(e, WSDL_NS, "operation"); //$NON-NLS-1$
				oe.setAttribute("name", operation.getName()); //$NON-NLS-1$
				if (operation.getInput() != null)
					messageReference(child(oe, WSDL_NS, "input"), root, definition, operation.getInput().getName(), operation.getInput().getMessage()); //$NON-NLS-1$
				if (operation.getOutput() != null)
					messageReference(child(oe, WSDL_NS, "output"), root, definition, operation.getOutput().getName(), operation.getOutput().getMessage()); //$NON-NLS-1$
				for (Object f : operation.getFaults().values()) {
					javax.wsdl.Fault fault = (javax.wsdl.Fault) f;
					messageReference(child(oe, WSDL_NS, "fault"), root, definition, fault.getName(), fault.getMessage()); //$NON-NLS-1$
				}
			}
		}
	}

	/** An operation's input, output or fault: its name and the message it carries. */
	private static void messageReference(Element e, Element root, DefinitionImpl definition, String name, javax.wsdl.Message message) {
		if (name != null)
			e.setAttribute("name", name); //$NON-NLS-1$
		if (message != null && message.getQName() != null)
			e.setAttribute("message", reference(root, definition, message.getQName())); //$NON-NLS-1$
	}

	/**
	 * The "prefix:local" reference to a qualified name: with the definition's prefix for the
	 * namespace, else one declared on the root for it (ns1, ns2, ...); the local name alone for no
	 * namespace.
	 */
	private static String reference(Element root, DefinitionImpl definition, QName name) {
		String namespaceURI = name.getNamespaceURI();
		if (namespaceURI == null || namespaceURI.length() == 0)
			return name.getLocalPart();
		String prefix = definition.getPrefix(namespaceURI);
		if (prefix == null)
			prefix = root.lookupPrefix(namespaceURI);
		if (prefix == null) {
			int n = 1;
			while (root.hasAttributeNS("http://www.w3.org/2000/xmlns/", "ns" + n)) //$NON-NLS-1$ //$NON-NLS-2$
				n++;
			prefix = "ns" + n; //$NON-NLS-1$
			root.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:" + prefix, namespaceURI); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return qualified(prefix, new QName(namespaceURI, name.getLocalPart()));
	}

	private static UnknownExtensibilityElementImpl extension(Element element) {
		UnknownExtensibilityElementImpl extension = new UnknownExtensibilityElementImpl();
		extension.setElement(element);
		return extension;
	}

	private static Element child(Element parent, String namespace, String localName) {
		String prefix = WSDL_NS.equals(namespace) ? "wsdl:" : "soap:"; //$NON-NLS-1$ //$NON-NLS-2$
		Element e = parent.getOwnerDocument().createElementNS(namespace, prefix + localName);
		parent.appendChild(e);
		return e;
	}

	private static void extensions(Element parent, java.util.List<org.eclipse.wst.wsdl.ExtensibilityElement> elements) {
		for (org.eclipse.wst.wsdl.ExtensibilityElement x : elements) {
			Element e = child(parent, x.getElementType().getNamespaceURI(), x.getElementType().getLocalPart());
			for (Map.Entry<String, String> a : x.getAttributes().entrySet())
				e.setAttribute(a.getKey(), a.getValue());
		}
	}

	private static String qualified(String prefix, QName name) {
		return prefix == null || prefix.length() == 0 ? name.getLocalPart() : prefix + ":" + name.getLocalPart(); //$NON-NLS-1$
	}
}
