// Stand-in for org.eclipse.wst.wsdl.util.WSDLResourceImpl of the Web Tools WSDL model
// (org.eclipse.wst.wsdl, which no registry serves): the resource of a WSDL file. Loading reads the
// file's DOM and the definition's target namespace, name, port types, bindings and services with
// their ports, the port types' operations and the namespace declarations (messages and the read
// file's extensibility elements are not modelled). Saving writes the definition read as it was read,
// or a definition built in the model (imports, bindings with their operations, services with their
// ports, and their SOAP extension elements) as a WSDL document.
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
import org.eclipse.wst.wsdl.internal.impl.NamedElementImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Loading parses the WSDL 1.1 DOM into a DefinitionImpl of NamedElementImpl port types, bindings
 * and services, and keeps the parsed document on it. Saving writes out that document if there is
 * one, and otherwise builds a document through write, child, extensions and qualified. Parse and
 * transform failures come out as IOException with the cause attached.
 */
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
		for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (!(n instanceof Element) || !WSDL_NS.equals(n.getNamespaceURI()))
				continue;
			Element e = (Element) n;
			NamedElementImpl named = new NamedElementImpl();
			named.setQName(new QName(tns == null ? "" : tns, e.getAttribute("name"))); //$NON-NLS-1$ //$NON-NLS-2$
			String kind = e.getLocalName();
			if ("portType".equals(kind)) { //$NON-NLS-1$
				for (Node o = e.getFirstChild(); o != null; o = o.getNextSibling()) {
					if (o instanceof Element && WSDL_NS.equals(o.getNamespaceURI()) && "operation".equals(o.getLocalName())) { //$NON-NLS-1$
						NamedElementImpl operation = new NamedElementImpl();
						operation.setName(((Element) o).getAttribute("name")); //$NON-NLS-1$
						named.getEOperations().add(operation);
					}
				}
				definition.getEPortTypes().add(named);
			} else if ("binding".equals(kind)) { //$NON-NLS-1$
				// Only the binding's name is kept here; its type attribute is not resolved, so
				// getEPortType stays null after loading, unlike the WSDL model, which links the
				// port type.
				definition.getEBindings().add(named);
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
			// A loaded definition keeps its parsed DOM, so it is written back as it was read and
			// model changes made after loading are not saved, unlike the WSDL model, which writes
			// its updated elements; write builds a document only for a definition that has none.
			Document document = definition.getDocument();
			if (document == null)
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
		for (org.eclipse.wst.wsdl.Import i : definition.getEImports()) {
			Element e = child(root, WSDL_NS, "import"); //$NON-NLS-1$
			e.setAttribute("namespace", i.getNamespaceURI()); //$NON-NLS-1$
			e.setAttribute("location", i.getLocationURI()); //$NON-NLS-1$
		}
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
