// Stand-in for org.eclipse.wst.wsdl.util.WSDLResourceImpl of the Web Tools WSDL model
// (org.eclipse.wst.wsdl, which no registry serves): the resource of a WSDL file. Loading reads the
// file's DOM and the definition's target namespace, name, port types, bindings and services with
// their ports (messages, operations and extensibility elements are not modelled).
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
				definition.getEPortTypes().add(named);
			} else if ("binding".equals(kind)) { //$NON-NLS-1$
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
}
