package com.ibm.etools.webservice.rt.xml;

import java.util.Iterator;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Imports
 * What a group imports (its group.imports file): the schemas its services' types refer to and
 * the WSDL documents its services' bindings refer to. The document's root element holds
 * schemaImport and wsdlImport elements, each with the attributes namespace and location, e.g.
 * &lt;imports&gt;&lt;schemaImport namespace="urn:x" location="x.xsd"/&gt;&lt;/imports&gt;.
 */
public class Imports {

	public static final String E_SCHEMA_IMPORT = "schemaImport"; //$NON-NLS-1$
	public static final String E_WSDL_IMPORT = "wsdlImport"; //$NON-NLS-1$
	public static final String A_NAMESPACE = "namespace"; //$NON-NLS-1$
	public static final String A_LOCATION = "location"; //$NON-NLS-1$

	private Vector schemaImports = new Vector();
	private Vector wsdlImports = new Vector();

	/**
	 * No imports.
	 */
	public Imports() {
	}

	public Imports(Document document) throws ImportsSyntaxException {
		Element root = document.getDocumentElement();
		for (Node child = root.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() != Node.ELEMENT_NODE)
				continue;
			Element element = (Element) child;
			String name = element.getLocalName() != null ? element.getLocalName() : element.getTagName();
			String namespace = element.getAttribute(A_NAMESPACE);
			String location = element.getAttribute(A_LOCATION);
			if (namespace.length() == 0 || location.length() == 0)
				throw new ImportsSyntaxException(name + ": " + A_NAMESPACE + " and " + A_LOCATION + " are required"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			if (E_SCHEMA_IMPORT.equals(name))
				addSchemaImport(namespace, location);
			else if (E_WSDL_IMPORT.equals(name))
				wsdlImports.add(new Import(namespace, location));
			else
				throw new ImportsSyntaxException("unknown element " + name); //$NON-NLS-1$
		}
	}

	public Iterator getSchemaImportsIterator() {
		return schemaImports.iterator();
	}

	public Iterator getWSDLImportsIterator() {
		return wsdlImports.iterator();
	}

	/**
	 * The schema import of the namespace, or null.
	 */
	public Import findSchemaImport(String namespace) {
		for (Iterator it = schemaImports.iterator(); it.hasNext();) {
			Import imp = (Import) it.next();
			if (imp.getNamespace().equals(namespace))
				return imp;
		}
		return null;
	}

	public void addSchemaImport(String namespace, String location) {
		schemaImports.add(new Import(namespace, location));
	}
}
