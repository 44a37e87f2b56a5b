package com.ibm.etools.webservice.rt.xml;

import com.ibm.etools.webservice.rt.framework.abstraction.Factory;
import com.ibm.etools.webservice.rt.logger.WORFLogger;

import java.util.Hashtable;

import javax.xml.namespace.QName;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@SuppressWarnings("unchecked")
public class NamespaceEnvironment {
	/**
	 * Specifies the copyright string.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";

	/** Hashtable for namespaceUri/prefix mappings. */
	private Hashtable namespaceUri_prefix = new Hashtable();

	/** Hashtable for prefix/namespaceUri mappings. */
	private Hashtable prefix_namespaceUri = new Hashtable();

	/** The current node. */
	private Element elt;

	/** The base URL of the application. */
	String baseURL;

	/** The namespace locator. */
	private NamespaceLocator locator;

	/** The import environment. */
	private ImportEnvironment impEnv = new ImportEnvironment();

	/** The prefix base string. */
	public static final String P_X = "x";

	/** The prefix counter. */
	private int x = 0;

	/**
	 * Create the NamespaceEnvironment object.
	 * @param baseURL  Base URL for the application.
	 * @param locator  The namespace locator.
	 * @param elt  The current element.
	 */
	public NamespaceEnvironment(String baseURL, NamespaceLocator locator, Element elt) {
		WORFLogger logger = WORFLogger.getLogger();
		logger.log((short) 4, this, "NamespaceEnvironment(HttpServletRequest, NamespaceLocator, Element)", "trace entry");
		this.baseURL = baseURL;
		this.locator = locator;
		this.elt = elt;
	}

	/**
	 * Add namespace and prefix mapping to the namespace environment.
	 * @param namespaceUri  The namespaceURI.
	 * @param prefix  The prefix.
	 * @throws IllegalArgumentException  Invalid argument.
	 */
	public void add(String namespaceUri, String prefix) throws IllegalArgumentException {
		
		WORFLogger logger = WORFLogger.getLogger();
		logger.log((short) 4, this, "add(String, String)", "trace entry");
		
		if (namespaceUri == null || prefix == null)
			throw new IllegalArgumentException();

		// A namespace may map to only one prefix and a prefix to only one namespace; re-adding an
		// identical pair is allowed.
		String prefix2 = findPrefix(namespaceUri);
		if (prefix2 != null && !prefix2.equals(prefix))
			throw new IllegalArgumentException(prefix);

		String namespaceUri2 = findNamespaceUri(prefix);
		if (namespaceUri2 != null && !namespaceUri2.equals(namespaceUri))
			throw new IllegalArgumentException(namespaceUri);

		// Both tables are updated together so each stays the inverse of the other.
		namespaceUri_prefix.put(namespaceUri, prefix);
		prefix_namespaceUri.put(prefix, namespaceUri);
		String attrName = XML.A_XMLNS;
		// An empty prefix declares the default namespace as a plain xmlns attribute.
		if (prefix != null && prefix.length() > 0)
			attrName = attrName + ":" + prefix;
		// The declaration is written onto the element given to the constructor, not onto any
		// element passed to the add methods.
		elt.setAttributeNS(XML.U_XMLNS, attrName, namespaceUri);
	}

	/**
	 * Add Import object to the import environment.
	 * @param imp  The Import object to be added to the ImportEnvironment.
	 * @throws IllegalArgumentException  Invalid argument.
	 */
	public void addToImportEnvironment(Import imp) {
		
		WORFLogger logger = WORFLogger.getLogger();
		logger.log((short) 4, this, "addToImportEnvironment(Import)", "trace entry");
		
		if (imp == null)
			throw new IllegalArgumentException();

		impEnv.add(imp);
	}

	/**
	 * Add Imports to the element.
	 * @param elt  The element.
	 * @param importNS  The import namespace string.
	 * @param importName  The import element name.
	 * @param namespace  The namespace string.
	 * @param location  The namespace location string.
	 */
	public void addImports(Element elt, String importNS, String importName, String namespace, String location) {
		
		WORFLogger logger = WORFLogger.getLogger();
		logger.log((short) 4, this, "addImports(Element, String, String, String, String)", "trace entry");
		// With no imports recorded, the element is left untouched.
		String[] prefixes = impEnv.getPrefixes();
		if (prefixes.length == 0)
			return;

		Document doc = elt.getOwnerDocument();
		DocumentFragment df = doc.createDocumentFragment();
		for (int i = 0; i < prefixes.length; i++) {
			Import imp = impEnv.findImport(prefixes[i]);
			String namespaceVal = imp.getNamespace();
			String locationVal = imp.getLocation();
			// Imports without a location produce no import element.
			if (locationVal != null) {
				Element importElt = doc.createElementNS(importNS, importName);
				df.appendChild(importElt);
				// The attribute names come from the caller, so WSDL uses location and XSD uses
				// schemaLocation.
				importElt.setAttribute(namespace, namespaceVal);
				importElt.setAttribute(location, locationVal);
			}
		}

		// If there is a documentation node, append imports 
		// after the documentation node.
		Node refNode = elt.getFirstChild();
		NodeList docList = elt.getElementsByTagNameNS("http://schemas.xmlsoap.org/wsdl/", "documentation");
		// If any documentation element exists, the imports go after the first child, on the
		// assumption that this child is the documentation node.
		if (docList.getLength() == 0) {
			elt.insertBefore(df, refNode);
		} else {
			// When the first child is the last child, getNextSibling is null and insertBefore
			// appends at the end.
			elt.insertBefore(df, refNode.getNextSibling());
		}
	}

	/**
	 * Add WSDL imports to the element.
	 * @param elt  The element.
	 */
	public void addWsdlImports(Element elt) {
		
		WORFLogger logger = WORFLogger.getLogger();
		logger.log((short) 4, this, "addWsdlImports(Element)", "trace entry");

		addImports(elt, "http://schemas.xmlsoap.org/wsdl/", "import", "namespace", "location");
	}

	/**
	 * Add xsd imports to the element.
	 * @param elt  The element.
	 * @param schemaNamespace  The namespace of the schema.
	 */
	public void addXsdImports(Element elt, String schemaNamespace) {
		
		WORFLogger logger = WORFLogger.getLogger();
		logger.log((short) 4, this, "addXsdImports(Element, String)", "trace entry");
		
		addImports(elt, schemaNamespace, "import", "namespace", "schemaLocation");
	}

	/**
	 * Find the default namespace prefix.
	 * @param namespace  The namespace String.
	 * @return String  The namespace prefix.
	 * @throws Exception
	 */
	public static String findDefaultPrefix(String namespace) throws Exception {
		
		WORFLogger logger = WORFLogger.getLogger();
		logger.log((short) 4, "NamespaceEnvironment", "findDefaultPrefix(String)", "trace entry");
		
		// Only these well-known namespaces get fixed prefixes; any other namespace returns null so
		// the caller can pick one.
		if (namespace.equals("http://schemas.xmlsoap.org/soap/encoding/"))
			return "SOAP-ENC";
		if (namespace.equals("http://schemas.xmlsoap.org/soap/envelope/"))
			return Factory.getInstance().getNamespacePrefix("SOAP-ENV");

		if (namespace.equals("http://schemas.xmlsoap.org/wsdl/"))
			return "wsdl";
		if (namespace.equals("http://schemas.xmlsoap.org/wsdl/http/"))
			return "http";
		if (namespace.equals("http://schemas.xmlsoap.org/wsdl/mime/"))
			return "mime";
		if (namespace.equals("http://schemas.xmlsoap.org/wsdl/soap/"))
			return "soap";

		if (namespace.equals("http://www.w3.org/2001/XMLSchema"))
			return "xsd";
		if (namespace.equals("http://www.w3.org/2001/XMLSchema-instance"))
			return "xsi";
		if (namespace.equals("http://www.w3.org/1999/XMLSchema"))
			return "xsd-1999";
		if (namespace.equals("http://www.w3.org/1999/XMLSchema-instance"))
			return "xsi-1999";
		if (namespace.equals("http://www.w3.org/2000/10/XMLSchema"))
			return "xsd-2000";
		if (namespace.equals("http://www.w3.org/2000/10/XMLSchema-instance"))
			return "xsi-2000";

		return null;
	}

	/**
	 * Find the namespaceUri for the particular prefix.
	 * @param prefix  The prefix.
	 * @return String  The namespaceUri.
	 */
	private String findNamespaceUri(String prefix) {
		
		WORFLogger logger = WORFLogger.getLogger();
		logger.log((short) 4, this, "findNamespaceUri(String)", "trace entry");
		
		return (String) prefix_namespaceUri.get(prefix);
	}

	/**
	 * Find the prefix for the particular namespaceUri.
	 * @param namespaceUri  The namespaceUri.
	 * @return String  The prefix.
	 */
	private String findPrefix(String namespaceUri) {
		
		WORFLogger logger = WORFLogger.getLogger();
		logger.log((short) 4, this, "findPrefix(String)", "trace entry");
		
		return (String) namespaceUri_prefix.get(namespaceUri);
	}

	/**
	 * Qualify the name with the prefix.
	 * @param namespaceUri  The namespaceUri.
	 * @param unqualifiedName  The unqualified name.
	 * @return String  The qualified name with the prefix.
	 * @throws Exception
	 */
	public String qualifyName(String namespaceUri, String unqualifiedName) throws Exception {
		
		WORFLogger logger = WORFLogger.getLogger();
		logger.log((short) 4, this, "qualifyName(String, String)", "trace entry");
		
		if (namespaceUri == null || unqualifiedName == null)
			throw new IllegalArgumentException();

		// The lookup order is an existing mapping, then a well-known prefix, then an import, then
		// a generated prefix.
		String prefix = findPrefix(namespaceUri);
		if (prefix == null) {
			prefix = findDefaultPrefix(namespaceUri);
			if (prefix == null) {
				// A namespace the locator can place is recorded as an import, and the import
				// environment supplies its prefix.
				String location = locator.locateNamespace(baseURL, namespaceUri);
				if (location != null) {
					Import imp = new Import(namespaceUri, location);
					prefix = impEnv.add(imp);
				} else
					prefix = P_X + ++x;
			}
			// The new mapping is recorded so later calls reuse it; add throws if the prefix is
			// already bound to another namespace.
			add(namespaceUri, prefix);
		}

		String qualifiedName = unqualifiedName;
		// An empty prefix leaves the name unqualified, giving for example "item" rather than
		// ":item".
		if (prefix.length() > 0)
			qualifiedName = prefix + ":" + qualifiedName;

		return qualifiedName;
	}

	/**
	 * Qualify the name with the prefix.
	 * @param name  The QName.
	 * @return String  The qualified name.
	 * @throws Exception
	 */
	public String qualifyName(QName name) throws Exception {
		
		WORFLogger logger = WORFLogger.getLogger();
		logger.log((short) 4, this, "qualifyName(QName)", "trace entry");
		
		// A QName with an empty namespace URI is qualified like any other namespace string.
		String unqualifiedName = name.getLocalPart();
		return qualifyName(name.getNamespaceURI(), unqualifiedName);
	}
}
