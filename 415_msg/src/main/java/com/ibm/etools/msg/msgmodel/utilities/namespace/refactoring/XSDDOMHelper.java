package com.ibm.etools.msg.msgmodel.utilities.namespace.refactoring;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xerces.jaxp.DocumentBuilderFactoryImpl;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.eclipse.core.resources.IFile;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Provides helper methods to load, modify and save XSDs DOM
 */
public class XSDDOMHelper {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 "   //$NON-NLS-1$ //$NON-NLS-2$
			+ "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users " //$NON-NLS-1$ //$NON-NLS-2$
			+ "Restricted Rights - Use,duplication or disclosure restricted by GSA ADP " //$NON-NLS-1$ //$NON-NLS-2$
			+ "Schedule Contract with IBM Corp."; //$NON-NLS-1$
	

	/**
	 * Loads the given IFile into an DOM object. All namespaces are already
	 * resolved...namespace aware.
	 */
	public static Document loadXSD(IFile xsdFile) throws Exception {
		// Xerces is instantiated directly instead of through DocumentBuilderFactory.newInstance(),
		// so the setFeature names below must be ones this implementation accepts or parsing setup
		// throws.
		DocumentBuilderFactory dbf = new DocumentBuilderFactoryImpl();
		// Namespace awareness is required: without it getLocalName and getNamespaceURI return null
		// and getSchemaNode would find nothing.
		dbf.setNamespaceAware(true);
		// external entities are not resolved while parsing
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
		DocumentBuilder db = dbf.newDocumentBuilder();
		return db.parse(xsdFile.getContents());
	}

	/**
	 * Saves given DOM document object to the IFile xsdFile.
	 */
	public static void saveXSD(IFile xsdFile, Document doc) throws Exception {
		//"printing" preferences for formatting the XSDs...
		//changes here enforces pretty printter, so the output looks prettier...
		OutputFormat format = new OutputFormat();
		// Output always uses CRLF line endings whatever the platform.
		format.setLineSeparator("\r\n"); //$NON-NLS-1$
		format.setIndenting(true);
		// A width of 0 disables line wrapping, so long attribute values are not broken across
		// lines.
		format.setLineWidth(0);
		format.setPreserveSpace(true);
		//serialize the DOM to a ByteArrayOutputStream...
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		XMLSerializer xs = new XMLSerializer(output, format);
		xs.serialize(doc);

		//setting the byte output to the xsdFile...
		InputStream input = new ByteArrayInputStream(output.toByteArray());
		// The true argument forces the write even if the workspace file is out of sync with the
		// file system; false skips keeping local history.
		xsdFile.setContents(input, true, false, null);
	}

	/**
	 * Utility for receiving the XSD's root schema Element.
	 */
	public static Element getSchemaNode(Document doc) {
		// get first element node that is the root xs:schema element...
		NodeList schemaNodes = doc.getChildNodes();
		Node node = null;
		// Only direct children of the document are inspected; a schema element nested deeper is
		// not found and null is returned.
		for (int j = 0; j < schemaNodes.getLength(); j++) {
			node = (Node) schemaNodes.item(j);
			if (node instanceof Element
					&& node.getNamespaceURI() != null
					&& node.getNamespaceURI().equals(
							"http://www.w3.org/2001/XMLSchema") //$NON-NLS-1$
					&& node.getLocalName().equals("schema")) { //$NON-NLS-1$
				return (Element) node;
			}
		}
		return null;
	}

	/**
	 * Utility for receiving the target namespace attribute of given DOM Document
	 * object doc
	 */
	public static Attr getTargetNamespace(Document doc) {
		Element schemaNode = getSchemaNode(doc);

		if (schemaNode != null) {
			return schemaNode.getAttributeNode("targetNamespace"); //$NON-NLS-1$
		}
		return null;
	}

	/** 
	 * Returns the prefixes to namespaces attribute declarations mapping
	 * (prefix -> namespace)
	 */
	public static Map getPrefixesToNamespacesMap(Document doc) {
		Map result = new HashMap();
		Element schemaNode = getSchemaNode(doc);

		if (schemaNode != null) {
			NamedNodeMap attrs = schemaNode.getAttributes();

			String prefix = null;
			Attr attr = null;
			for (int i = 0; i < attrs.getLength(); i++) {
				attr = (Attr) attrs.item(i);
				prefix = attr.getPrefix();
				// An attribute without a prefix is kept only if it is the default namespace
				// declaration itself; targetNamespace and other plain attributes are skipped.
				if (prefix == null) {
					if (attr.getName().equals("xmlns")) { //$NON-NLS-1$
						//default namespace...
						result.put("", attr.getValue()); //$NON-NLS-1$
					}
				} else {
					if (prefix.equals("xmlns")) { //$NON-NLS-1$
						// For xmlns:tns="urn:a" this adds tns -> urn:a; the default namespace is
						// stored under the key "".
						result.put(attr.getLocalName(), attr.getValue());
					}
				}
			}
			return result;
		}
		return result; // is empty map
	}
}
